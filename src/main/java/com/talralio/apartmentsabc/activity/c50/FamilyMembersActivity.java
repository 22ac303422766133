/*
 * Shows the family members linked to a C50 device and lets a managing user open or add one.
 * initView binds views and creates an empty adapter. initData fills the header from a device
 * object cached in PreferenceStore. onResume re-reads that cache and asks PhoneApi for the member
 * list, which arrives in onGetC50DeviceUser. Adding opens a popup that can take a phone number
 * from the contacts picker through onActivityResult; a number already in the list is refused,
 * otherwise C50InviteActivity is launched. EventBus events refresh the manage flag and the header
 * fields.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.c50.C50FamilyMemberAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.dialog.CustomC50AddUserPopup;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.c50.C50DeviceUsersBean;
import com.talralio.common.bean.c50.C50UserDevicesBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupDialogs.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * Passes itself to getC50DeviceUser as the OnC50CommonListener, so the member list comes back
 * through onGetC50DeviceUser.
 */
public class FamilyMembersActivity extends MyActivity implements OnC50CommonListener {
    @BindView(R.id.rl_parent)
    View mRootView;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_id)
    TextView mTvDeviceId;
    @BindView(R.id.img_head_portrait)
    ImageView imgHeadPortrait;
    @BindView(R.id.tv_child_name)
    TextView mTvChildName;
    @BindView(R.id.tv_user_numbers)
    TextView mTvUserNumbers;
    @BindView(R.id.tv_add_users)
    TextView mTvAddUsers;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created empty in initView, so initListener and onViewClick depend on initView having run.
     * onGetC50DeviceUser replaces its list, which onViewClick reads for the member count and the
     * duplicate check.
     */
    private C50FamilyMemberAdapter mAdapter;
    private Unbinder mUnbinder;
    private PhoneApi mC50Api;
    /**
     * A new popup replaces this on each add click; it is kept so onActivityResult can write a
     * picked number into it while it is showing.
     */
    private CustomC50AddUserPopup addUserPopup;
    /**
     * Device snapshot read from PreferenceStore under KEY_NAME_C50_PHONE_INFO. It is reloaded in
     * onResume and on EVENT_C50_DEVICE_SHOW, and edited in place by EVENT_TOOLS_C50_SCHOOLRESULT.
     * Its is_manage value 1 shows the add button and enables opening member settings.
     */
    private C50UserDevicesBean mC50UserDevicesBean;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FamilyMembersActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_family_members;
    }

    /**
     * Request code matched in onActivityResult to recognise the contact-pick result.
     */
    private static final int PICK_CONTACT_MULTIPLE = 1;

    /**
     * Opens the system contact picker with EXTRA_ALLOW_MULTIPLE set; the result comes back to
     * onActivityResult under PICK_CONTACT_MULTIPLE.
     */
    private void pickMultipleContacts() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, PICK_CONTACT_MULTIPLE);
    }

    @Override
    public void initData() {
        mC50Api = new PhoneApi(this);
        // The loading state opened here is closed in the finally block of onGetC50DeviceUser.
        showLoading(false);
        try {
            // A missing cache leaves the header at its layout defaults; any exception while
            // reading or showing it is only printed.
            mC50UserDevicesBean = PreferenceStore.getObjectAs(this, "KEY_NAME_C50_PHONE_INFO", C50UserDevicesBean.class);
            if (mC50UserDevicesBean != null) {
                mTvDeviceName.setText(mC50UserDevicesBean.getDevice_name());
                mTvDeviceId.setText(mC50UserDevicesBean.getPhone_clientid());
                ImageUtil.loadUrlImageCircle(FamilyMembersActivity.this, mC50UserDevicesBean.getPhone_head_image_uri(), imgHeadPortrait);
                mTvChildName.setText(mC50UserDevicesBean.getPhone_user_name());
                // INVISIBLE rather than GONE keeps the button's space in the layout for
                // non-managers.
                mTvAddUsers.setVisibility(mC50UserDevicesBean.getIs_manage() == 1 ? View.VISIBLE : View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<C50DeviceUsersBean>() {

            @Override
            public void onCustomItemClick(C50DeviceUsersBean entity) {
                // Only a manager (is_manage 1) is sent to member settings; for anyone else a tap
                // on a row does nothing.
                if (mC50UserDevicesBean.getIs_manage() == 1) {
                    // Packs the member into a UserInfo: the record id goes in oldId, the numeric
                    // user id as text in id, the nickname in address, and the member's own
                    // is_manage in only_tag, e.g. 0 becomes "0".
                    UserInfo userInfo = new UserInfo();
                    userInfo.setOldId(entity.getId());
                    userInfo.setId(String.valueOf(entity.getUser_id()));
                    userInfo.setProfile_image_url(entity.getUser_avatar());
                    userInfo.setScreen_name(entity.getUser_name());
                    userInfo.setAddress(entity.getNickname());
                    userInfo.setPhone(entity.getPhone());
                    userInfo.setOnly_tag(String.format("%d", entity.getIs_manage()));
                    MemberSettingsActivity.launch(FamilyMembersActivity.this, userInfo);
                }
            }

        });
    }

    @Override
    public void initView() {
        // Binding must come first, because the lines below and every other method read the bound
        // views; the Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).init();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no rows; onGetC50DeviceUser fills it after onResume's request returns.
        mAdapter = new C50FamilyMemberAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful contact pick is handled here; other results go only to the superclass
        // call above.
        if (requestCode == PICK_CONTACT_MULTIPLE && resultCode == RESULT_OK) {
            try {
                // Get the URI and query the content provider for the phone number
                Uri contactUri = data.getData();
                Cursor cursor = null;
                try {
                    // The picked contact's row supplies its _ID and name; its numbers are in a
                    // separate phone table queried by CONTACT_ID.
                    cursor = getContentResolver().query(contactUri, null, null, null, null);
                    // If the cursor returned is valid, get the phone number
                    if (cursor.moveToFirst()) {
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                        // Each non-empty number overwrites the popup's phone, so for a contact
                        // with several numbers the last one stays. Nothing is written when the
                        // popup is null or not showing.
                        while (phoneCursor.moveToNext()) {
                            String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            Logger2.log("phoneNumber:" + phoneNumber);
                            if (!TextUtils.isEmpty(phoneNumber) && addUserPopup != null && addUserPopup.isShow()) {
                                // Spaces are removed first so a spaced prefix becomes contiguous,
                                // then every "+86" is removed, e.g. "+86 138 1234 5678" becomes
                                // "+8613812345678" and then "13812345678".
                                phoneNumber = phoneNumber.replaceAll(" ", "");
                                phoneNumber = phoneNumber.replaceAll("\\+86", "");
                                addUserPopup.setPhone(phoneNumber);
                            }
                        }
                        phoneCursor.close();
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in initView after the superclass teardown.
        mUnbinder.unbind();
    }

    @OnClick({R.id.tv_add_users})
    public void onViewClick(View view) {
        // Taps that ClickUtils reports as a fast repeat on this view are ignored.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add_users:
                List<C50DeviceUsersBean> list = mAdapter.getData();
                // Adding stops once the loaded list holds ten or more members, with a toast.
                if (list.size() >= 10) {
                    showToast("已达成员上限");
                    return;
                }
                // The popup receives the first member's user name. Its no-argument callback asks
                // for the CONTACTS permission and opens the picker only when it is granted; its
                // two-argument callback receives the entered UserInfo.
                addUserPopup = new CustomC50AddUserPopup(this, list.get(0).getUser_name(), new OnCustomItemClickListener<UserInfo>() {

                    @Override
                    public void onCustomItemClick() {
                        PermissionRequester.getInstance().request(FamilyMembersActivity.this, 3, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean granted) {
                                if (granted) {
                                    pickMultipleContacts();
                                }
                            }
                        }, PermissionConstants.CONTACTS);
                    }

                    @Override
                    public void onCustomItemClick(int position, UserInfo userInfo) {
                        // Compares phone strings exactly against every loaded member, so a number
                        // that differs only in formatting counts as new.
                        boolean bFind = false;
                        if (list.size() > 0) {
                            for (C50DeviceUsersBean bean : list) {
                                if (bean.getPhone().equals(userInfo.getPhone())) {
                                    bFind = true;
                                    break;
                                }
                            }
                        }
                        if (!bFind) {
                            C50InviteActivity.launch(FamilyMembersActivity.this, userInfo);
                        } else {
                            showToast("该用户已是家庭成员了");
                        }
                    }
                });
                // Back presses and outside touches do not close it, and it is not destroyed on
                // dismiss, so addUserPopup keeps the same instance that onActivityResult writes
                // into.
                new PopupBuilder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .autoOpenSoftInput(true)
                        .enableDrag(false)
                        .isDestroyOnDismiss(false)
                        .asCustom(addUserPopup)
                        .show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Delivered on the main thread, so views are updated directly; event ids other than these
        // two are ignored.
        switch (event.getId()) {
            case "EVENT_C50_DEVICE_SHOW":
                mC50UserDevicesBean = PreferenceStore.getObjectAs(FamilyMembersActivity.this, "KEY_NAME_C50_PHONE_INFO", C50UserDevicesBean.class);
                // Re-reads the cached device and applies its manage flag to the adapter through
                // setShowMore, to the visible rows and to the add button.
                mAdapter.setShowMore(mC50UserDevicesBean.getIs_manage() == 1 ? true : false);
                mAdapter.notifyDataSetChanged();
                mTvAddUsers.setVisibility(mC50UserDevicesBean.getIs_manage() == 1 ? View.VISIBLE : View.INVISIBLE);
                break;
            case "EVENT_TOOLS_C50_SCHOOLRESULT":
                try {
                    // The event carries the device name, child name and avatar URL in data, object
                    // and object2. An empty value leaves that field unchanged, and a non-String
                    // value ends in the catch.
                    String deviceName = (String) event.getData();
                    String childName = (String) event.getObject();
                    String childAvatorUrl = (String) event.getObject2();
                    if (mC50UserDevicesBean != null) {
                        if (!TextUtils.isEmpty(deviceName)) {
                            mC50UserDevicesBean.setDevice_name(deviceName);
                            mTvDeviceName.setText(mC50UserDevicesBean.getDevice_name());
                        }
                        if (!TextUtils.isEmpty(childName)) {
                            mC50UserDevicesBean.setPhone_user_name(childName);
                            mTvChildName.setText(mC50UserDevicesBean.getPhone_user_name());
                        }
                        if (!TextUtils.isEmpty(childAvatorUrl)) {
                            mC50UserDevicesBean.setPhone_head_image_uri(childAvatorUrl);
                            ImageUtil.loadUrlImageCircle(FamilyMembersActivity.this, childAvatorUrl, imgHeadPortrait);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloaded on every resume so cache changes made while this screen was hidden show up.
            // An exception here is printed and the member request below still runs.
            mC50UserDevicesBean = PreferenceStore.getObjectAs(FamilyMembersActivity.this, "KEY_NAME_C50_PHONE_INFO", C50UserDevicesBean.class);
            mAdapter.setShowMore(mC50UserDevicesBean.getIs_manage() == 1 ? true : false);
            mTvAddUsers.setVisibility(mC50UserDevicesBean.getIs_manage() == 1 ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the C50IMEI key is absent, an empty IMEI is sent with the request.
        String imei = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
        mC50Api.getC50DeviceUser(imei, this);
    }


    @Override
    public void onGetC50DeviceUser(List<C50DeviceUsersBean> list) {
        try {
            String text = "成员列表";
            // The count is shown only for more than one member, e.g. 3 members give "成员列表（3）"
            // while 1 member gives the bare title.
            if (list.size() > 1) {
                text += "（" + list.size() + "）";
            }
            mTvUserNumbers.setText(text);
            mAdapter.setList(list);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closes the loading state from initData even when updating the title or list
                // throws, and its own failure is only printed.
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
