/*
 * Renders a name card from the fourth card layout and mirrors every edit into a NameCardBean. Text
 * setters update the bean and the matching TextView together. The logo and QR code have a string
 * setter that writes only the bean and a bitmap setter that writes only the ImageView. The
 * constructors run initView, which must bind the bean and views before any setter is used.
 * getTemplates and getOutTemplates draw the content and output layouts into new bitmaps once they
 * have a size.
 */
package com.talralio.apartmentsabc.templates.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.templates.bean.NameCardBean;
import com.talralio.apartmentsabc.templates.view.namecard.BaseNameCardView;

public class NameCardFourView extends LinearLayout implements BaseNameCardView {
    /**
     * A new, empty bean per view, made in initView. getData hands out this instance, so callers
     * see later edits.
     */
    public NameCardBean data;
    public LinearLayout contentLayout, outputLayout;
    public TextView nameView, nameUSView, positionView, companyView, telView, emailView, addressView, websiteView;
    public ImageView logoView, qrcodeView;

    /**
     * Both shorter constructors delegate down to the three-argument one, so initView runs once per
     * view.
     */
    public NameCardFourView(Context context) {
        this(context, null);
    }

    public NameCardFourView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NameCardFourView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public NameCardBean getData() {
        return data;
    }

    @Override
    public int getGroupId() {
        // Equals TemplatesBean.GROUP_ID_NAME_CARD, the name card group.
        return 3;
    }

    @Override
    public Bitmap getOutTemplates() {
        // Before layout the width or height is 0, and Bitmap.createBitmap would fail on that size,
        // so null tells the caller to try after layout.
        if (outputLayout.getWidth() <= 0 || outputLayout.getHeight() <= 0) {
            return null;
        }
        // Each call allocates a fresh ARGB_8888 bitmap and draws outputLayout's current state into
        // it.
        Bitmap cacheBitmap = Bitmap.createBitmap(outputLayout.getWidth(), outputLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cacheBitmap);
        outputLayout.draw(canvas);
        return cacheBitmap;

    }

    @Override
    public Bitmap getTemplates() {
        // Same zero-size guard as getOutTemplates, applied to contentLayout, whose width setWidth
        // sets.
        if (contentLayout.getWidth() <= 0 || contentLayout.getHeight() <= 0) {
            return null;
        }
        Bitmap cacheBitmap = Bitmap.createBitmap(contentLayout.getWidth(), contentLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cacheBitmap);
        contentLayout.draw(canvas);
        return cacheBitmap;
    }

    //初始化视图
    @Override
    public void initView(Context context) {
        data = new NameCardBean();
        setOrientation(LinearLayout.VERTICAL);
        // With a null parent, the inflated root's layout size attributes are dropped, and addView
        // supplies this vertical LinearLayout's default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_output_name_card_4, null);
        addView(view);

        contentLayout = view.findViewById(R.id.ll_content);
        outputLayout = view.findViewById(R.id.ll_output);

        companyView = view.findViewById(R.id.tv_company);
        nameView = view.findViewById(R.id.tv_name);
        nameUSView = view.findViewById(R.id.tv_name_US);
        positionView = view.findViewById(R.id.tv_position);
        telView = view.findViewById(R.id.tv_tel);
        websiteView = view.findViewById(R.id.tv_website);
        emailView = view.findViewById(R.id.tv_email);
        addressView = view.findViewById(R.id.tv_address);
        logoView = view.findViewById(R.id.iv_logo);
        qrcodeView = view.findViewById(R.id.iv_qrcode);
    }

    @Override
    public void setAddress(String address) {
        data.setAddress(address);
        addressView.setText(address);

    }

    @Override
    public void setCompany(String company) {
        data.setCompany(company);
        companyView.setText(company);
    }

    @Override
    public void setEmail(String email) {
        data.setEmail(email);
        emailView.setText(email);
    }

    /**
     * Stored only in the bean; the logo image shown comes solely from setLogoBitmap.
     */
    @Override
    public void setLogo(String logo) {
        data.setLogo(logo);
    }

    /**
     * Changes only the ImageView, so the bean never holds the bitmap.
     */
    @Override
    public void setLogoBitmap(Bitmap logo) {
        logoView.setImageBitmap(logo);
    }

    @Override
    public void setName(String name) {
        data.setName(name);
        nameView.setText(name);
    }

    @Override
    public void setNameUS(String nameUS) {
        data.setNameUS(nameUS);
        nameUSView.setText(nameUS);
    }

    @Override
    public void setPosition(String position) {
        data.setPosition(position);
        positionView.setText(position);
    }

    /**
     * Kept only in the bean; setQrCodeBitmap is what puts an image on screen.
     */
    @Override
    public void setQrCode(String qrcode) {
        data.setQrcode(qrcode);
    }

    @Override
    public void setQrCodeBitmap(Bitmap qrcode) {
        qrcodeView.setImageBitmap(qrcode);
    }

    @Override
    public void setTel(String tel) {
        data.setTel(tel);
        telView.setText(tel);
    }

    @Override
    public void setWebsite(String website) {
        data.setWebsite(website);
        websiteView.setText(website);
    }

    @Override
    public void setWidth(int width) {
        // Missing params are created with the given width and wrap_content height. Existing ones
        // get only their width replaced, so the height and other settings carry over.
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        // Reapplying the params, even the same object, makes contentLayout request layout at the
        // new width.
        contentLayout.setLayoutParams(params);
    }
}
