/*
 * Signs a user in by phone number and password and remembers every phone number that has logged in
 * on the device. The login button checks the fields, builds its own Retrofit client for the API
 * base URL and posts the credentials. On success the token is stored, its payload segment is
 * parsed into user fields kept in ShareUtils, the phone is added to the saved list and
 * MainActivity replaces this screen. Tapping the phone field opens a dropdown of saved numbers,
 * which initData reads from ShareUtils under the same "phones" key that decoded writes.
 */
package activity;

import adapter.LoginAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import bean.LoginBean;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.ALoginBinding;
import com.google.gson.Gson;

import http.ApiService;
import http.BaseSubscriber;
import http.JsonConverterFactory;
import http.TokenInterceptor;
import http.TransformUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import utils.KConfig;
import utils.ShareUtils;
import utils.Utils;

public class LoginActivity extends BaseActivity<ALoginBinding> implements View.OnClickListener {
    /**
     * Read once when the class loads; login requests go to this URL with "api/" appended.
     */
    public static final String Base_URL = KConfig.getBaseUrl();
    private static final int DEFAULT_TIMEOUT = 10;
    private Retrofit retrofit;
    private String phone;
    private String password;
    private List<String> select_phone = new ArrayList<>();
    /**
     * Saved login numbers, loaded in initData and appended to in decoded before being written
     * back.
     */
    private List<LoginBean> phones;
    private PopupWindow popupWindow;
    private RelativeLayout popback;
    private TextView pophint;
    private View pop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_login);
        initView();
        initData();
    }


    private void initView() {
        bindingView.login.setOnClickListener(this);
        bindingView.loginPhone.setOnClickListener(this);
        bindingView.loginactivity.setOnClickListener(this);
        pop = LayoutInflater.from(this).inflate(R.layout.pop_loginhint, null);
        pophint = pop.findViewById(R.id.poploginhint_tx);
        popback = pop.findViewById(R.id.poploginhint_continue);
        popback.setOnClickListener(this);
        bindingView.loginPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // start is the offset where the edit begins: typing the eleventh digit (start 10)
            // hides the dropdown, and an edit at the beginning, such as the first digit or
            // clearing the field, shows it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //start出为未改变时文本长度
                if (start == 10) {
                    bindingView.loginLv.setVisibility(View.GONE);
                } else if (start == 0) {
                    bindingView.loginLv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initData() {
        phones = new ArrayList<>();
        // The list stored under "phones" replaces the empty list created on the line above.
        phones = ShareUtils.getInstance().getDataList("phones");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Tapping the screen's root layout closes the dropdown.
            case R.id.loginactivity:
                bindingView.loginLv.setVisibility(View.GONE);
                break;
            case R.id.login_phone:
                // The dropdown opens only when at least one number is saved; picking an item fills
                // the phone field and closes the list.
                if (phones.size() > 0) {
                    bindingView.loginLv.setVisibility(View.VISIBLE);
                    for (int i = 0; i < phones.size(); i++) {
                    }
                    LoginAdapter adapter = new LoginAdapter(phones, LoginActivity.this);
                    bindingView.loginLv.setAdapter(adapter);
                    //填充下拉框
                    bindingView.loginLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            bindingView.loginPhone.setText(phones.get(position).getPhone());
                            bindingView.loginLv.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            case R.id.login:
                // The loading view is shown before validation, so every early exit below has to
                // hide it again.
                bindingView.aLoginLoading.setVisibility(View.VISIBLE);
                password = bindingView.loginPassword.getText().toString().trim();
                phone = bindingView.loginPhone.getText().toString().trim();
                Map<String, String> map = new HashMap<>();
                map.put("phone", phone);
                map.put("password", password);
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                    // The format check runs only when both fields are non-empty; a badly formed
                    // number stops here without a request.
                    if (!Utils.isPhone(phone)) {
                        bindingView.aLoginLoading.setVisibility(View.GONE);
                        Utils.showShort(LoginActivity.this, "手机号格式不正确");
                        return;
                    }
                    final String url = Base_URL + "api/";
                    // A new client is built on every tap, with header-level logging, a 10 s
                    // connect timeout and TokenInterceptor on each request.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .addNetworkInterceptor(new HttpLoggingInterceptor()
                                    .setLevel(HttpLoggingInterceptor.Level.HEADERS))
                            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                            .addInterceptor(new TokenInterceptor())
                            .build();
                    retrofit = new Retrofit.Builder()
                            .client(okHttpClient)
                            .addConverterFactory(JsonConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .baseUrl(url)
                            .build();
                    retrofit.create(ApiService.class)
                            .login(map)
                            .compose(TransformUtils.<LoginBean>defaultSchedulers())
                            .subscribe(new BaseSubscriber<LoginBean>() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    super.onNext(loginBean);
                                    bindingView.aLoginLoading.setVisibility(View.GONE);
                                    String token = loginBean.getToken();
                                    // The avatar is stored before the token check, so it is saved
                                    // even when the token is empty; with no token nothing else
                                    // happens and the screen stays open.
                                    ShareUtils.getInstance().putString("user_img",loginBean.getUserInfo().getAvatar());
                                    if (!TextUtils.isEmpty(token)) {
                                        //保存token
                                        ShareUtils.getInstance().putString("token", token);
                                        // Any exception from decoding is printed and swallowed, so
                                        // the user stays on this screen with the loading view
                                        // already hidden.
                                        try {
                                            //解析token
                                            decoded(token);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFail(Throwable e) {
                                    super.onFail(e);
                                    bindingView.aLoginLoading.setVisibility(View.GONE);
                                    Utils.showShort(LoginActivity.this, "网络异常");
                                }
                            });
                } else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                    bindingView.aLoginLoading.setVisibility(View.GONE);
                    Utils.showShort(LoginActivity.this, "账号或密码不能为空");
                }
                break;
        }
    }

    /**
     * 解析JWT
     */
    public void decoded(String jwtEncoded) throws Exception {
        try {

            //按.切割
            String[] split = jwtEncoded.split("\\.");
            Gson gson = new Gson();
            // Of the dot-separated JWT segments, only split[1], the payload, is passed through
            // Utils.getJson and read by Gson into a LoginBean. A token without a dot makes
            // split[1] throw ArrayIndexOutOfBoundsException, which the catch below does not
            // handle, so it reaches the caller.
            LoginBean jwtBean = gson.fromJson(Utils.getJson(split[1]), LoginBean.class);
            ShareUtils.getInstance().putInt("user_id", jwtBean.getId());
            ShareUtils.getInstance().putInt("user_type", jwtBean.getType());
            ShareUtils.getInstance().putString("user_name", jwtBean.getName());
            ShareUtils.getInstance().putString("school_name",jwtBean.getSchool_name());
            ShareUtils.getInstance().putString("phone", phone);
            //保存登录过的手机号
            LoginBean phoneBean = new LoginBean();
            phoneBean.setPhone(phone);
            phoneBean.setType(jwtBean.getType());
            // Numbers are compared by exact string: one already saved keeps its earlier entry and
            // type, and a new one is appended.
            boolean isAdd = true;
            for (int i = 0; i < phones.size(); i++) {
                if (phone.equals(phones.get(i).getPhone())) {
                    isAdd = false;
                }
            }
            if (isAdd) {
                phones.add(phoneBean);
            }
            // The whole list is written back on each login, even when nothing was added.
            ShareUtils.getInstance().setDataList("phones", phones);

            // finish() removes the login screen, so pressing back in MainActivity does not return
            // here.
            Intent i = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(i);
            finish();

        } catch (UnsupportedEncodingException e) {
        }
    }

    @Override
    protected void deInitUIandEvent() {

    }

}
