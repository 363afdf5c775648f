// Part of the stand-in shop API server (see ShopServer): account calls (app=member: SMS code, register, login, passwords).
package server;

import com.google.gson.JsonObject;

/** ApiService.getSMSCode, regist, login, getResetSMSCode, resetPwd, modifyPwd. */
final class AccountApi {

    private AccountApi() {
    }

    static void register() {
        ShopServer.on("member/register_code", AccountApi::registerCode);
        ShopServer.on("member/register", AccountApi::regist);
        ShopServer.on("member/login", AccountApi::login);
        ShopServer.on("member/find_password_code", AccountApi::findPasswordCode);
        ShopServer.on("member/find_password", AccountApi::findPassword);
        ShopServer.on("member/reset_user_password", AccountApi::resetUserPassword);
    }

    /** phoneMobile: keeps a new code for the phone (no SMS goes out; tests read it with ShopState.smsCodeFor). */
    static Object registerCode(Req r) {
        String phone = r.need("phoneMobile", "手机号");
        if (!phone.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        if (taken(r, phone)) throw new ApiError("该手机号已注册");
        r.state.newSmsCode(phone);
        return Reply.ok().msg("验证码已发送");
    }

    /** userName (the phone), password, msgCode. */
    static Object regist(Req r) {
        String userName = r.need("userName", "手机号");
        String password = r.need("password", "密码");
        String code = r.need("msgCode", "验证码");
        if (taken(r, userName)) throw new ApiError("该用户名已被注册");
        if (!r.state.useSmsCode(userName, code)) throw new ApiError("验证码错误");
        r.state.addUser(userName, password);
        return Reply.ok().msg("注册成功");
    }

    /** A user has this name, or this phone number. */
    private static boolean taken(Req r, String name) {
        return r.state.userByName(name) != null || r.state.find("users", "phoneMobile", name) != null;
    }

    /** userName, password (loginType "1"). The user goes under both "retval" and "user" (LoginReturn.getUser). */
    static Object login(Req r) {
        User u = r.state.login(r.p("userName").trim(), r.p("password"));
        if (u == null) throw new ApiError("用户名或密码错误");
        JsonObject user = ShopServer.obj("userId", u.id(), "userName", u.name(),
                "loginSerialNumber", u.serial(), "headImg", r.img(u.get("headImg")));
        return Reply.ok(user).with("user", user).msg("登录成功");
    }

    /** phoneMobile of a registered user: keeps a new code for it, as registerCode does. */
    static Object findPasswordCode(Req r) {
        String phone = r.need("phoneMobile", "手机号");
        if (!phone.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        if (r.state.find("users", "phoneMobile", phone) == null) throw new ApiError("该手机号未注册");
        r.state.newSmsCode(phone);
        return Reply.ok().msg("验证码已发送");
    }

    /** phoneMobile, newPassword, phoneCode: sets the password; logins made before stop working. */
    static Object findPassword(Req r) {
        String phone = r.need("phoneMobile", "手机号");
        String password = r.need("newPassword", "新密码");
        String code = r.need("phoneCode", "验证码");
        JsonObject row = r.state.find("users", "phoneMobile", phone);
        if (row == null) throw new ApiError("该手机号未注册");
        if (!r.state.useSmsCode(phone, code)) throw new ApiError("验证码错误");
        User u = new User(row);
        u.set("password", password);
        u.set("loginSerialNumber", "");
        return Reply.ok().msg("密码重置成功");
    }

    /** F, params=J{orignPswd,newPswd,confirmPswd}: the current password must match; the login stays valid. */
    static Object resetUserPassword(Req r) {
        User u = r.auth();
        JsonObject j = r.json();
        String orign = ShopState.str(j, "orignPswd"), pswd = ShopState.str(j, "newPswd");
        if (orign.isEmpty()) throw new ApiError("原密码不能为空");
        if (!orign.equals(u.get("password"))) throw new ApiError("原密码错误");
        if (pswd.trim().isEmpty()) throw new ApiError("新密码不能为空");
        if (!pswd.equals(ShopState.str(j, "confirmPswd"))) throw new ApiError("两次输入的密码不一致");
        u.set("password", pswd);
        return Reply.ok().msg("密码修改成功");
    }
}
