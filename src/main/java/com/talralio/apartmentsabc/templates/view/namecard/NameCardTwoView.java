/*
 * Renders the second name card template, a vertical LinearLayout holding an inflated layout whose
 * views are looked up once in initView. Each text setter, now including the website, writes its
 * value into a shared NameCardBean and then into the matching TextView. QR code and logo strings
 * are only stored, while their images arrive separately through the bitmap setters. getTemplates
 * and getOutTemplates draw the inner or outer layout into a fresh bitmap and return null while
 * that layout still has no size.
 */
package com.talralio.apartmentsabc.templates.view.namecard;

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

public class NameCardTwoView extends LinearLayout implements BaseNameCardView {

    public LinearLayout templateLayout;
    public LinearLayout outTemplateLayout;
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
     * Collects every string given to the setters; getData returns this same object rather than a
     * snapshot.
     */
    public NameCardBean cardBean;

    public NameCardTwoView(Context context) {
        this(context, null);
    }

    public NameCardTwoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NameCardTwoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public NameCardBean getData() {
        return cardBean;
    }

    @Override
    public Bitmap getTemplates() {
        // Width or height is zero before the first layout pass, and a bitmap cannot be created
        // with a zero size, so null is returned then.
        if (templateLayout.getWidth() > 0 && templateLayout.getHeight() > 0) {
            // A new ARGB_8888 bitmap is made on every call at the layout's current pixel size, and
            // draw paints the layout and its children onto it.
            Bitmap bitmap = Bitmap.createBitmap(templateLayout.getWidth(), templateLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            templateLayout.draw(c);
            return bitmap;
        }
        return null;
    }

    @Override
    public Bitmap getOutTemplates() {
        // Mirrors getTemplates for outTemplateLayout, with the same null result before it is
        // measured.
        if (outTemplateLayout.getWidth() > 0 && outTemplateLayout.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(outTemplateLayout.getWidth(), outTemplateLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            outTemplateLayout.draw(c);
            return bitmap;
        }
        return null;
    }

    @Override
    public void initView(Context context) {
        cardBean = new NameCardBean();
        setOrientation(VERTICAL);
        // With a null parent the inflated root keeps none of its layout_ attributes; addView then
        // assigns default LinearLayout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_name_card_two, null);
        addView(view);
        templateLayout = view.findViewById(R.id.templates_layout);
        outTemplateLayout = view.findViewById(R.id.out_templates_layout);
        companyText = view.findViewById(R.id.company_text);
        nameText = view.findViewById(R.id.name_text);
        nameUsText = view.findViewById(R.id.name_us_text);
        positionText = view.findViewById(R.id.position_text);
        telText = view.findViewById(R.id.tel_text);
        websiteText = view.findViewById(R.id.website_text);
        emailText = view.findViewById(R.id.email_text);
        addressText = view.findViewById(R.id.address_text);
        logoImage = view.findViewById(R.id.logo_image);
        qrCodeImage = view.findViewById(R.id.qr_code_image);
    }

    @Override
    public void setCompany(String company) {
        cardBean.setCompany(company);
        companyText.setText(company);
    }

    @Override
    public void setName(String name) {
        cardBean.setName(name);
        nameText.setText(name);
    }

    @Override
    public void setNameUS(String nameUS) {
        cardBean.setNameUS(nameUS);
        nameUsText.setText(nameUS);
    }

    @Override
    public void setPosition(String position) {
        cardBean.setPosition(position);
        positionText.setText(position);
    }

    @Override
    public void setTel(String tel) {
        cardBean.setTel(tel);
        telText.setText(tel);
    }

    @Override
    public void setEmail(String email) {
        cardBean.setEmail(email);
        emailText.setText(email);
    }

    @Override
    public void setAddress(String address) {
        cardBean.setAddress(address);
        addressText.setText(address);
    }

    @Override
    public void setWidth(int width) {
        // Only the width is replaced when parameters exist; otherwise new ones are created with a
        // wrap-content height. For example, setWidth(640) lays templateLayout out 640 pixels wide
        // while its height still follows its content.
        ViewGroup.LayoutParams layoutParams = templateLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = width;
        }
        templateLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void setWebsite(String website) {
        cardBean.setWebsite(website);
        // Unlike the first template, this one shows the website as well as storing it.
        websiteText.setText(website);
    }

    @Override
    public void setQrCode(String qrCode) {
        // Only the text goes into the bean; the visible code image is set through setQrCodeBitmap.
        cardBean.setQrcode(qrCode);
    }

    @Override
    public void setQrCodeBitmap(Bitmap qrCodeBitmap) {
        qrCodeImage.setImageBitmap(qrCodeBitmap);
    }

    @Override
    public void setLogo(String logo) {
        cardBean.setLogo(logo);
    }

    @Override
    public void setLogoBitmap(Bitmap logoBitmap) {
        // The bitmap is shown as given and is not recorded in the bean, so getData carries only
        // the logo string.
        logoImage.setImageBitmap(logoBitmap);
    }

    @Override
    public int getGroupId() {
        // Same group value, 3, as the first name card template.
        return 3;
    }
}
