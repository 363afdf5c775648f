/*
 * Binds and unbinds this device's Umeng push alias in the background, with automatic retries.
 * addAlias and removeAlias store the context and alias in shared static fields and then start an
 * AsyncTask that calls PushAgent with the NewFarmer alias type. When a task reports failure, its
 * onPostExecute calls the same entry point again. That call reads the shared fields, so a retry
 * uses whichever alias the latest call stored. removeAlias also cancels a pending bind of the same
 * alias, so that bind schedules no further retries.
 */
package com.garrilix.newfarmer.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.message.PushAgent;

public class UmengPushUtils {

    public static final String ALIAS_TYPE_NEWFARMER = "NewFarmer";

    /**
     * Shared by both tasks and overwritten by every addAlias or removeAlias call, including
     * retries.
     */
    public static Context mContext;

    public static String mAlias;

    private static AddTask addTask;

    private static RemoveTask removeTask;

    /**
     * Trace for a bind that keeps failing: the counter goes 0→1, 1→2 and 2→3, each step starting a
     * retry; the fourth failure sees 3 >= 3 and resets the counter to 0, so at most four attempts
     * run.
     */
    private static final int MAX_RETRIES = 3;

    /**
     * Consecutive failed binds; reset on success, after the last retry, or when removeAlias
     * cancels the bind.
     */
    private static int addRetries;

    private static int removeRetries;

    /**
     * 绑定alias
     */

    public static void addAlias(Context context, String mAlias) {
        UmengPushUtils.mContext = context;
        UmengPushUtils.mAlias = mAlias;
        addTask = new AddTask();
        addTask.execute(UmengPushUtils.mAlias);
    }

    /**
     * 解除绑定alias
     */
    public static void removeAlias(Context context, String mAlias) {
        if (addTask != null && mAlias != null && mAlias.equals(UmengPushUtils.mAlias)) {
            // cancel(false) does not interrupt a push call already running, but AsyncTask then
            // calls onCancelled instead of onPostExecute, so no bind retry follows.
            addTask.cancel(false);
            addRetries = 0;
        }
        UmengPushUtils.mContext = context;
        UmengPushUtils.mAlias = mAlias;
        removeTask = new RemoveTask();
        removeTask.execute(UmengPushUtils.mAlias);
    }

    /**
     * 解绑alias，失败后重新尝试解绑
     */
    private static class RemoveTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            PushAgent mPushAgent = PushAgent.getInstance(mContext);
            // Starts false, so an exception from the push call counts as a failed attempt and
            // leads to a retry.
            boolean flag = false;
            try {
                flag = mPushAgent.removeAlias(
                        params[0],
                        UmengPushUtils.ALIAS_TYPE_NEWFARMER);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return flag;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // A false result or a thrown exception starts removeAlias again at once. Retries
            // stop after MAX_RETRIES failures in a row.
            if (aBoolean || removeRetries >= MAX_RETRIES) {
                removeRetries = 0;
            } else {
                removeRetries++;
                removeAlias(mContext, mAlias);
            }
        }
    }

    /**
     * 绑定alias，失败后重新尝试绑定
     */
    private static class AddTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            PushAgent mPushAgent = PushAgent.getInstance(mContext);
            // Starts false, so a thrown exception is reported as failure and retried like a false
            // result.
            boolean flag = false;
            try {
                flag = mPushAgent.addExclusiveAlias(
                        params[0],
                        UmengPushUtils.ALIAS_TYPE_NEWFARMER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return flag;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Same retry as RemoveTask: on failure addAlias runs again at once, up to MAX_RETRIES
            // times in a row.
            if (aBoolean || addRetries >= MAX_RETRIES) {
                addRetries = 0;
            } else {
                addRetries++;
                addAlias(mContext, mAlias);
            }
        }
    }

}
