package utils;

import android.content.Context;
import android.content.SharedPreferences;

import bean.LoginBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SharedPreferences store; getInstance(Context) must run first (IPApplication), later
 * callers use getInstance().
 */
public class ShareUtils {
    private static final String NAME = "bookstore";
    private static ShareUtils instance;
    private final SharedPreferences sp;

    private ShareUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ShareUtils getInstance(Context context) {
        instance = new ShareUtils(context);
        return instance;
    }

    public static ShareUtils getInstance() {
        return instance;
    }

    public void setCurrent(String current) {
        putString("current", current);
    }

    /**
     * Returns "" for a missing key, never null.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /**
     * The saved accounts stored by setDataList; an empty list when there are none.
     */
    public List<LoginBean> getDataList(String tag) {
        String json = sp.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<LoginBean> list = new Gson().fromJson(json, new TypeToken<List<LoginBean>>() {
        }.getType());
        return list == null ? new ArrayList<LoginBean>() : list;
    }

    public <T> void setDataList(String tag, List<T> list) {
        sp.edit().putString(tag, new Gson().toJson(list)).commit();
    }

    /**
     * Removes every key, the saved accounts included.
     */
    public void clear() {
        sp.edit().clear().commit();
    }
}
