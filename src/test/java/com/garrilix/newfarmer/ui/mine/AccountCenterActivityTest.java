/*
 * Tests for the account centre, built fresh for the logged-in buyer before each test. The tests
 * tap its rows to swap screens into the shared container, fill the forms through the clear-widget
 * inputs and spinners, and submit. They then check the toast and the row the server stored:
 * password, profile, head image, and addresses added, edited, deleted or rejected. Server replies
 * arrive asynchronously, so each check waits on a condition or settles first. Toasts are reset
 * before a submit, so the latest toast belongs to that submit only.
 */
package com.garrilix.newfarmer.ui.mine;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.fragment.mine.ModifyPwdFragment;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.google.gson.JsonObject;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.ShopServer;
import server.ShopState;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account centre: password, profile, head image and addresses of the logged-in user. */
public class AccountCenterActivityTest extends ShopTest {

    /**
     * The centre under test, rebuilt before every test with an empty "userHead" extra.
     */
    private AccountCenterActivity centre;

    @Before
    public void openTheCentre() {
        // Login comes first, so the centre is set up with the buyer already signed in.
        login("buyer", "buyer123");
        centre = Robolectric.buildActivity(AccountCenterActivity.class,
                new Intent(context, AccountCenterActivity.class).putExtra("userHead", "")).setup().get();
    }

    /** Taps a row of the centre and gives back the screen it opened. */
    private Fragment open(int row) {
        // A fragment commit runs asynchronously, so the container is read only after settling.
        click(centre.findViewById(row));
        settle(500);
        return shown();
    }

    /**
     * The fragment now in the centre's container, or null when none has been added.
     */
    private Fragment shown() {
        return centre.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The text goes into the EditText inside the clear-widget, which is where the forms read it.
     */
    private void fill(int id, String text) {
        ((EditLayoutWithClearWidget) centre.findViewById(id)).getEtInputContent().setText(text);
    }

    /**
     * Reads back the inner EditText of a clear-widget, as the form itself would read it.
     */
    private String field(int id) {
        return ((EditLayoutWithClearWidget) centre.findViewById(id)).getEtInputContent().getText().toString();
    }

    private String selected(int id) {
        // String.valueOf turns a spinner with nothing selected into "null" instead of throwing, so
        // a wait on it just keeps polling.
        return String.valueOf(((Spinner) centre.findViewById(id)).getSelectedItem());
    }

    private void submitPassword(String current, String fresh, String confirm) {
        // Clears earlier toasts, so a check on the latest toast sees only this submit's reply.
        ShadowToast.reset();
        fill(R.id.ewcCurrentPwd, current);
        fill(R.id.ewcNewPwd, fresh);
        fill(R.id.ewcNewPwdConfirm, confirm);
        click(centre.findViewById(R.id.btnSubmit));
    }

    @Test
    public void changeThePassword() {
        assertTrue(open(R.id.rlModifyPwd) instanceof ModifyPwdFragment);
        submitPassword("buyer123", "better1", "better1");
        // The server's reply is asynchronous, so the test waits for any toast before reading it.
        waitUntil("the reply", () -> ShadowToast.getLatestToast() != null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("better1", shop().userByName("buyer").get("password"));
    }

    @Test
    public void passwordNeedsTheCurrentOneAndEveryField() {
        open(R.id.rlModifyPwd);
        submitPassword("wrong", "better1", "better1");
        waitUntil("the reply", () -> ShadowToast.getLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // An empty new password is refused on the device: its toast is there right after the
        // click, without waiting.
        submitPassword("buyer123", "", "better1");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        // After settling, the stored password is still the old one and the form has not closed.
        settle(500);
        assertEquals("buyer123", shop().userByName("buyer").get("password"));
        assertTrue(shown() instanceof ModifyPwdFragment);
    }

    @Test
    public void editTheProfileAndSeeItAgain() {
        open(R.id.rlUserInfo);
        // The profile loads asynchronously, and the region spinners fill after it, so each has its
        // own wait.
        waitUntil("the profile", () -> "李买家".equals(field(R.id.ewcRealName)));
        waitUntil("the region", () -> "东城区".equals(selected(R.id.tvDistrict)));
        assertEquals("北京市", selected(R.id.tvCity));

        fill(R.id.ewcRealName, "李新");
        fill(R.id.ewcEmail, "li-at-home");
        fill(R.id.ewcQQ, "12345");
        ((Spinner) centre.findViewById(R.id.tvSex)).setSelection(1);
        ((Spinner) centre.findViewById(R.id.tvProvince)).setSelection(1);
        waitUntil("the cities of 山东", () -> "济南市".equals(selected(R.id.tvCity)));
        waitUntil("the districts of 济南市", () -> "历下区".equals(selected(R.id.tvDistrict)));
        settle(500);
        click(centre.findViewById(R.id.tvBirthday));
        settle(500);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 6 is July and the stored birthday becomes
        // "1992-07-15".
        picker.updateDate(1992, 6, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        settle(500);
        ShadowToast.reset();
        click(centre.findViewById(R.id.btnSubmit));
        waitUntil("the reply", () -> ShadowToast.getLatestToast() != null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        User u = shop().userByName("buyer");
        // Sex index 1 is stored as gender "0" and shown as 女, and the district 历下区 gives regionId
        // 211 with the full name "山东 济南市 历下区".
        assertEquals("李新|li-at-home|12345|0|1992-07-15|211|山东 济南市 历下区", String.join("|", u.get("realName"),
                u.get("email"), u.get("imQq"), u.get("gender"), u.get("birthday"), u.get("regionId"), u.get("regionName")));

        // Reopening the row reloads the profile, so the form now shows what the server kept.
        open(R.id.rlUserInfo);
        waitUntil("the profile", () -> "李新".equals(field(R.id.ewcRealName)));
        waitUntil("the region", () -> "济南市".equals(selected(R.id.tvCity)) && "历下区".equals(selected(R.id.tvDistrict)));
        assertEquals("女", selected(R.id.tvSex));
        assertEquals("1992-07-15", ((TextView) centre.findViewById(R.id.tvBirthday)).getText().toString());
    }

    /** A stored district the region list no longer has: the form still opens, and a new province loads its cities. */
    @Test
    public void aStoredRegionMissingFromTheListLeavesTheFormWorking() {
        // 西城区 is not in the region list the form offers.
        shop().userByName("buyer").set("regionName", "北京 北京市 西城区");
        open(R.id.rlUserInfo);
        waitUntil("the profile", () -> "李买家".equals(field(R.id.ewcRealName)));
        // The city is still selected from the stored name, so a missing district does not stop the
        // form from filling.
        waitUntil("the city", () -> "北京市".equals(selected(R.id.tvCity)));
        ((Spinner) centre.findViewById(R.id.tvProvince)).setSelection(1);
        waitUntil("the cities of 山东", () -> "济南市".equals(selected(R.id.tvCity)));
    }

    @Test
    public void changeTheHeadImageAndTheMineTabShowsIt() throws Exception {
        open(R.id.rlHead);
        // Tapping the head row starts the image picker instead of opening a fragment.
        Intent pick = shadowOf(centre).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 PNG is written, so the upload carries actual image bytes.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // The centre reads the chosen paths from the "select_result" list, as the picker returns
        // them.
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        waitUntil("the new head image", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String head = shop().userByName("buyer").get("headImg");
        // The server keeps the uploaded file under the relative path it stored; the path is the
        // failure message.
        assertTrue(head, shop().upload(head) != null);
        // The locally saved user holds the full URL, the server base plus that relative path.
        assertEquals(ShopServer.baseUrl() + head, UserUtils.getUser(context).getHeadImg());

        ContainerActivity main = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        main.getIbMine().performClick();
        // A filled money field shows the mine tab has finished loading the user.
        waitUntil("the mine tab", () -> main.findViewById(R.id.tvMoney) != null && !text(main.getWindow().getDecorView(), R.id.tvMoney).isEmpty());
        click(main.findViewById(R.id.rlMyAccount));
        // The mine tab passes the new head URL to the account centre as the "userHead" extra.
        assertEquals(ShopServer.baseUrl() + head, shadowOf(main).getNextStartedActivity().getStringExtra("userHead"));
    }

    /** Opens the address list of the centre and waits for its rows. */
    private ListView addresses(int rows) {
        open(R.id.rlAddressManage);
        ListView list = (ListView) centre.findViewById(R.id.lvContent);
        // The wait ends only when the adapter holds exactly the expected number of rows, not
        // merely when it appears.
        waitUntil("the addresses", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /** Taps a row of the address list: its edit form opens with the region of the address selected. */
    private void edit(ListView list, int row, String district) {
        // The click goes through a freshly built row view, because the list may not have laid out
        // its children.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        settle(500);
        waitUntil("the region of the address", () -> district.equals(selected(R.id.tvDistrict)));
    }

    private void pick(int spinner, int position) {
        ((Spinner) centre.findViewById(spinner)).setSelection(position);
        settle(500);
    }

    private void submitAddress(String reply) {
        ShadowToast.reset();
        click(centre.findViewById(R.id.btnSubmit));
        // The expected reply doubles as the wait's description, and settling afterwards lets the
        // form close.
        waitUntil(reply, () -> reply.equals(ShadowToast.getTextOfLatestToast()));
        settle(500);
    }

    @Test
    public void addAnAddressAsTheDefaultThenEditIt() {
        // The buyer starts with one address, addrId 1.
        addresses(1);
        // On the address list, the submit button opens an empty new-address form.
        click(centre.findViewById(R.id.btnSubmit));
        settle(500);
        // The new form selects the first region down to 东城区 before any change.
        waitUntil("the districts", () -> "东城区".equals(selected(R.id.tvDistrict)));
        fill(R.id.ewcName, "李母");
        fill(R.id.ewcPhone, "13912345678");
        // Index 1 at each level selects 山东, then 青岛市, then 崂山区, which stores regionId 222 and "山东
        // 青岛市 崂山区".
        pick(R.id.tvProvince, 1);
        waitUntil("the cities of 山东", () -> "济南市".equals(selected(R.id.tvCity)));
        pick(R.id.tvCity, 1);
        pick(R.id.tvDistrict, 1);
        fill(R.id.ewcMark, "崂山路8号");
        fill(R.id.ewcPost, "2661");
        ((CheckBox) centre.findViewById(R.id.cbIsDefault)).setChecked(true);
        submitAddress("新建成功");
        ListView list = (ListView) centre.findViewById(R.id.lvContent);
        waitUntil("the two addresses", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        JsonObject added = shop().find("addresses", "consignee", "李母");
        assertEquals("222|山东 青岛市 崂山区|崂山路8号|2661|1", String.join("|", ShopState.str(added, "regionId"),
                ShopState.str(added, "regionName"), ShopState.str(added, "address"), ShopState.str(added, "zipcode"),
                ShopState.str(added, "isDefault")));
        assertEquals("0", ShopState.str(shop().find("addresses", "addrId", "1"), "isDefault"));

        // The new default address is now the first row.
        edit(list, 0, "崂山区");
        assertEquals("李母", field(R.id.ewcName));
        fill(R.id.ewcMark, "崂山路9号");
        submitAddress("修改成功");
        // The same stored row now reads the edited street.
        assertEquals("崂山路9号", ShopState.str(added, "address"));
    }

    @Test
    public void deleteAnAddress() {
        ListView list = addresses(1);
        edit(list, 0, "东城区");
        // The right title button deletes the address being edited, after a confirming dialog.
        click(centre.findViewById(R.id.btn_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        waitUntil("the delete reply", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // No address remains for user 1, the buyer.
        assertTrue(shop().findAll("addresses", "userId", "1").isEmpty());
    }

    @Test
    public void anAddressNeedsItsStreet() {
        ListView list = addresses(1);
        edit(list, 0, "东城区");
        fill(R.id.ewcMark, "");
        ShadowToast.reset();
        click(centre.findViewById(R.id.btnSubmit));
        // No new toast is awaited, so 500 ms of wall-clock time is allowed for any server reply
        // before checking.
        long end = System.currentTimeMillis() + 500;
        waitUntil("time for a reply", () -> System.currentTimeMillis() >= end);
        assertEquals("请输入详细地址...", ShadowToast.getTextOfLatestToast());
        // The stored street is unchanged, so nothing was sent.
        assertEquals("东直门南大街5号", ShopState.str(shop().find("addresses", "addrId", "1"), "address"));
    }
}
