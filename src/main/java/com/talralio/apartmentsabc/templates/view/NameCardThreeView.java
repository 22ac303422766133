/*
 * A vertical LinearLayout that inflates one name-card layout, keeps the entered card fields in a
 * NameCardBean, and can render two of its inner layouts as bitmaps. Each text setter writes its
 * value both to the bean and to the matching TextView, so getData mirrors what is on screen. Logo
 * and QR code are split: the string setter only updates the bean, and the bitmap setter only
 * updates the ImageView. initView runs from the constructor, so every view field is bound before
 * any setter is called.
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

public class NameCardThreeView extends LinearLayout implements BaseNameCardView {
    public LinearLayout templatesLayout;
    public LinearLayout outTemplatesLayout;//导出布局
    public TextView companyText;
    public TextView nameText;
    public TextView nameUsText;
    public TextView positionText;
    public TextView telText;
    public TextView emailText;
    public TextView addressText;
    public TextView websiteText;
    public ImageView logoImage;
    public ImageView qrCodeImage;
    /**
     * Created in initView; only the setters in this class change it, so it holds just the values
     * passed through them.
     */
    public NameCardBean data;

    public NameCardThreeView(Context context) {
        // Each constructor chains to the three-argument one, so initView runs exactly once
        // whichever constructor is used.
        this(context, null);
    }

    public NameCardThreeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NameCardThreeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public NameCardBean getData() {
        return data;
    }

    @Override
    public int getGroupId() {
        return 3;
    }

    @Override
    public Bitmap getOutTemplates() {
        // Width and height stay 0 until the layout has been measured and laid out, and
        // Bitmap.createBitmap throws for a zero size, so callers get null until then.
        if (outTemplatesLayout.getWidth() > 0 && outTemplatesLayout.getHeight() > 0) {
            // ARGB_8888 uses 4 bytes per pixel; for example a 600 x 360 layout gives a bitmap of
            // 864,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(outTemplatesLayout.getWidth(), outTemplatesLayout.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Draws the layout and its children into the bitmap without changing what is shown on
            // screen.
            outTemplatesLayout.draw(canvas);
            return bitmap;
        }
        return null;
    }

    @Override
    public Bitmap getTemplates() {
        // Same capture as getOutTemplates, applied to the layout whose width setWidth controls.
        if (templatesLayout.getWidth() > 0 && templatesLayout.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(templatesLayout.getWidth(), templatesLayout.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            templatesLayout.draw(canvas);
            return bitmap;
        }
        return null;
    }

    @Override
    public void initView(Context context) {
        data = new NameCardBean();
        // Orientation is set before addView so the default layout params generated for the child
        // follow the vertical orientation.
        setOrientation(LinearLayout.VERTICAL);
        // With a null parent the inflated root's own layout_ attributes are dropped, and addView
        // gives it this LinearLayout's default params instead.
        View view = LayoutInflater.from(context).inflate(2131559998, null);
        addView(view);
        templatesLayout = view.findViewById(R.id.templatesLayout);
        outTemplatesLayout = view.findViewById(R.id.outTemplatesLayout);
        companyText = view.findViewById(R.id.companyText);
        nameText = view.findViewById(R.id.nameText);
        nameUsText = view.findViewById(R.id.nameUsText);
        positionText = view.findViewById(R.id.positionText);
        telText = view.findViewById(R.id.telText);
        websiteText = view.findViewById(R.id.websiteText);
        emailText = view.findViewById(R.id.emailText);
        addressText = view.findViewById(R.id.addressText);
        logoImage = view.findViewById(R.id.logoImage);
        qrCodeImage = view.findViewById(R.id.qrCodeImage);
    }

    @Override
    public void setAddress(String address) {
        data.setAddress(address);
        addressText.setText(address);
    }

    @Override
    public void setCompany(String company) {
        data.setCompany(company);
        companyText.setText(company);
    }

    @Override
    public void setEmail(String email) {
        data.setEmail(email);
        emailText.setText(email);
    }

    @Override
    public void setLogo(String logo) {
        // Only the bean changes here; the picture shown comes from setLogoBitmap, which leaves the
        // bean untouched.
        data.setLogo(logo);
    }

    @Override
    public void setLogoBitmap(Bitmap bitmap) {
        logoImage.setImageBitmap(bitmap);
    }

    @Override
    public void setName(String name) {
        data.setName(name);
        nameText.setText(name);
    }

    @Override
    public void setNameUS(String nameUS) {
        data.setNameUS(nameUS);
        nameUsText.setText(nameUS);
    }

    @Override
    public void setPosition(String position) {
        data.setPosition(position);
        positionText.setText(position);
    }

    @Override
    public void setQrCode(String qrCode) {
        // The bean's setter is spelled setQrcode; as with the logo, the image is set separately
        // through setQrCodeBitmap.
        data.setQrcode(qrCode);
    }

    @Override
    public void setQrCodeBitmap(Bitmap bitmap) {
        qrCodeImage.setImageBitmap(bitmap);
    }

    @Override
    public void setTel(String tel) {
        data.setTel(tel);
        telText.setText(tel);
    }

    @Override
    public void setWebsite(String website) {
        data.setWebsite(website);
        websiteText.setText(website);
    }

    @Override
    public void setWidth(int width) {
        // If the layout has no params yet, new ones are made with WRAP_CONTENT height; otherwise
        // only the width changes. For example, setWidth(720) makes templatesLayout 720 px wide
        // after the next layout pass, and getTemplates then returns a 720 px wide bitmap.
        ViewGroup.LayoutParams layoutParams = templatesLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = width;
        }
        templatesLayout.setLayoutParams(layoutParams);
    }
}
