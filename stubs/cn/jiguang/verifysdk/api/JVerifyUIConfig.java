// Stand-in for JVerification's JVerifyUIConfig (cn.jiguang.verifysdk.api): the look of the SDK's
// one-tap login page. The page is never shown here; the builder only collects the settings.
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the login page's settings without using them: each Builder setter stores its argument
 * under the setter's name minus "set" (two-argument setters store an Object array), build() copies
 * the map and the view list, and get and getCustomViews read them back; the SDK instead uses these
 * settings to draw its page, which this stub never shows.
 */
public class JVerifyUIConfig {
    private final Map<String, Object> values;
    private final List<CustomView> customViews;

    private JVerifyUIConfig(Builder builder) {
        this.values = new HashMap<>(builder.values);
        this.customViews = new ArrayList<>(builder.customViews);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    public static class CustomView {
        public final View view;
        public final boolean finishFlag;
        public final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        public Builder setAppPrivacyColor(int v0, int v1) {
            values.put("AppPrivacyColor", new Object[]{v0, v1});
            return this;
        }

        public Builder setAuthBGImgPath(String v0) {
            values.put("AuthBGImgPath", v0);
            return this;
        }

        public Builder setCheckedImgPath(String v0) {
            values.put("CheckedImgPath", v0);
            return this;
        }

        public Builder setIsPrivacyViewDarkMode(boolean v0) {
            values.put("IsPrivacyViewDarkMode", v0);
            return this;
        }

        public Builder setLogBtnHeight(int v0) {
            values.put("LogBtnHeight", v0);
            return this;
        }

        public Builder setLogBtnImgPath(String v0) {
            values.put("LogBtnImgPath", v0);
            return this;
        }

        public Builder setLogBtnOffsetY(int v0) {
            values.put("LogBtnOffsetY", v0);
            return this;
        }

        public Builder setLogBtnText(String v0) {
            values.put("LogBtnText", v0);
            return this;
        }

        public Builder setLogBtnTextBold(boolean v0) {
            values.put("LogBtnTextBold", v0);
            return this;
        }

        public Builder setLogBtnTextColor(int v0) {
            values.put("LogBtnTextColor", v0);
            return this;
        }

        public Builder setLogBtnTextSize(int v0) {
            values.put("LogBtnTextSize", v0);
            return this;
        }

        public Builder setLogBtnWidth(int v0) {
            values.put("LogBtnWidth", v0);
            return this;
        }

        public Builder setLogoImgPath(String v0) {
            values.put("LogoImgPath", v0);
            return this;
        }

        public Builder setLogoOffsetY(int v0) {
            values.put("LogoOffsetY", v0);
            return this;
        }

        public Builder setNavColor(int v0) {
            values.put("NavColor", v0);
            return this;
        }

        public Builder setNavReturnImgPath(String v0) {
            values.put("NavReturnImgPath", v0);
            return this;
        }

        public Builder setNavText(String v0) {
            values.put("NavText", v0);
            return this;
        }

        public Builder setNavTextBold(boolean v0) {
            values.put("NavTextBold", v0);
            return this;
        }

        public Builder setNavTextColor(int v0) {
            values.put("NavTextColor", v0);
            return this;
        }

        public Builder setNavTextSize(int v0) {
            values.put("NavTextSize", v0);
            return this;
        }

        public Builder setNavTransparent(boolean v0) {
            values.put("NavTransparent", v0);
            return this;
        }

        public Builder setNumFieldOffsetY(int v0) {
            values.put("NumFieldOffsetY", v0);
            return this;
        }

        public Builder setNumberColor(int v0) {
            values.put("NumberColor", v0);
            return this;
        }

        public Builder setNumberSize(int v0) {
            values.put("NumberSize", v0);
            return this;
        }

        public Builder setNumberTextBold(boolean v0) {
            values.put("NumberTextBold", v0);
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean v0) {
            values.put("PrivacyCheckboxHidden", v0);
            return this;
        }

        public Builder setPrivacyCheckboxSize(int v0) {
            values.put("PrivacyCheckboxSize", v0);
            return this;
        }

        public Builder setPrivacyMarginL(int v0) {
            values.put("PrivacyMarginL", v0);
            return this;
        }

        public Builder setPrivacyNavColor(int v0) {
            values.put("PrivacyNavColor", v0);
            return this;
        }

        public Builder setPrivacyNavReturnBtn(View v0) {
            values.put("PrivacyNavReturnBtn", v0);
            return this;
        }

        public Builder setPrivacyNavTitleTextBold(boolean v0) {
            values.put("PrivacyNavTitleTextBold", v0);
            return this;
        }

        public Builder setPrivacyNavTitleTextColor(int v0) {
            values.put("PrivacyNavTitleTextColor", v0);
            return this;
        }

        public Builder setPrivacyNavTitleTextSize(int v0) {
            values.put("PrivacyNavTitleTextSize", v0);
            return this;
        }

        public Builder setPrivacyState(boolean v0) {
            values.put("PrivacyState", v0);
            return this;
        }

        public Builder setPrivacyText(String v0, String v1) {
            values.put("PrivacyText", new Object[]{v0, v1});
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean v0) {
            values.put("PrivacyTextCenterGravity", v0);
            return this;
        }

        public Builder setPrivacyTextSize(int v0) {
            values.put("PrivacyTextSize", v0);
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean v0) {
            values.put("PrivacyWithBookTitleMark", v0);
            return this;
        }

        public Builder setSloganOffsetY(int v0) {
            values.put("SloganOffsetY", v0);
            return this;
        }

        public Builder setSloganTextColor(int v0) {
            values.put("SloganTextColor", v0);
            return this;
        }

        public Builder setSloganTextSize(int v0) {
            values.put("SloganTextSize", v0);
            return this;
        }

        public Builder setStatusBarColorWithNav(boolean v0) {
            values.put("StatusBarColorWithNav", v0);
            return this;
        }

        public Builder setUncheckedImgPath(String v0) {
            values.put("UncheckedImgPath", v0);
            return this;
        }

        /**
         * The view is only kept in the list; no page shows it, so finishFlag has no effect and the
         * callback is never called, whereas the SDK adds the view to its page and calls back on a
         * click.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
