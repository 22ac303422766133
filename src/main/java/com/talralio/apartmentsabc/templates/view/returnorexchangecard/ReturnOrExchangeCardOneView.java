/*
 * Renders a return or exchange form as a vertical LinearLayout. Each setter stores its value in a
 * ReturnOrExchangeCardBean and shows it in the matching view, and the two bitmap getters draw the
 * inner or outer layout once it has a size. The address takes extra work: setAddress shows the
 * full text, then splits it across two TextViews at the line break that addressText computed. When
 * addressText has no text layout yet, the split waits for the next global layout pass.
 */
package com.talralio.apartmentsabc.templates.view.returnorexchangecard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.templates.bean.ReturnOrExchangeCardBean;

public class ReturnOrExchangeCardOneView extends LinearLayout {

    public LinearLayout templateLayout;
    public LinearLayout outTemplateLayout;
    public TextView idText;
    public TextView nameText;
    public TextView telText;
    public TextView orderIdText;
    public TextView reasonText;
    public TextView productText;
    public TextView colorText;
    public TextView sizeText;
    public TextView addressText;
    public TextView addressOverflowText;
    public CheckBox firstTypeCheckBox;
    public CheckBox secondTypeCheckBox;

    /**
     * Mirrors each value passed to the setters, including the full address, even after that
     * address is split across two views.
     */
    public ReturnOrExchangeCardBean cardBean;

    public ReturnOrExchangeCardOneView(Context context) {
        this(context, null);
    }

    public ReturnOrExchangeCardOneView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReturnOrExchangeCardOneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from the constructor; because it is final, no subclass can replace it while the
     * object is still being built.
     */
    public final void initView(Context context) {
        cardBean = new ReturnOrExchangeCardBean();
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_return_or_exchange_card, null);
        addView(view);
        templateLayout = view.findViewById(R.id.templates_layout);
        outTemplateLayout = view.findViewById(R.id.out_templates_layout);
        idText = view.findViewById(R.id.id_text);
        nameText = view.findViewById(R.id.name_text);
        telText = view.findViewById(R.id.tel_text);
        orderIdText = view.findViewById(R.id.order_id_text);
        reasonText = view.findViewById(R.id.reason_text);
        productText = view.findViewById(R.id.product_text);
        colorText = view.findViewById(R.id.color_text);
        sizeText = view.findViewById(R.id.size_text);
        addressText = view.findViewById(R.id.address_text);
        addressOverflowText = view.findViewById(R.id.address_overflow_text);
        firstTypeCheckBox = view.findViewById(R.id.first_type_check_box);
        secondTypeCheckBox = view.findViewById(R.id.second_type_check_box);
    }

    // Keeps the first line of the address in addressText and moves the rest to addressOverflowText.
    public final void layoutAddress(String address) {
        // The line breaks come from the TextView's current layout, so the split follows its width
        // and font; a single-line address leaves both views unchanged.
        Layout layout = addressText.getLayout();
        if (layout != null && layout.getLineCount() > 1) {
            // This is the offset where the second visual line begins. For a 40-character address
            // whose second line starts at 22, the overflow gets characters 22 to 39 and
            // addressText keeps 0 to 21.
            int lineStart = layout.getLineStart(1);
            String overflow = address.substring(Math.min(lineStart, address.length() - 1));
            addressOverflowText.setText(overflow);
            String start = address.substring(0, Math.min(lineStart, address.length() - 1));
            addressText.setText(start);
        }
    }

    public ReturnOrExchangeCardBean getData() {
        return cardBean;
    }

    public Bitmap getTemplates() {
        // Returns null until templateLayout has been measured with a non-zero width and height;
        // otherwise a fresh ARGB_8888 bitmap of that size is drawn from it.
        if (templateLayout.getWidth() > 0 && templateLayout.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(templateLayout.getWidth(), templateLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            templateLayout.draw(c);
            return bitmap;
        }
        return null;
    }

    public Bitmap getOutTemplates() {
        // Same capture for outTemplateLayout, with the same null result before it has a size.
        if (outTemplateLayout.getWidth() > 0 && outTemplateLayout.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(outTemplateLayout.getWidth(), outTemplateLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            outTemplateLayout.draw(c);
            return bitmap;
        }
        return null;
    }


    public void setAddress(String address) {
        cardBean.setAddress(address);
        addressText.setText(address);
        // Clears any overflow left from a previous address before the new text is measured.
        addressOverflowText.setText("");
        // getLayout is null until the TextView has been laid out, so the split is deferred to a
        // one-shot global layout listener.
        if (addressText.getLayout() == null) {
            addressText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so it runs only once, although global layout
                    // fires on every pass.
                    addressText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // A later setAddress may have replaced the text; only the current address is split.
                    if (addressText.getText().toString().equals(address)) {
                        layoutAddress(address);
                    }
                }
            });
        } else {
            layoutAddress(address);
        }
    }

    public void setColor(String color) {
        cardBean.setColor(color);
        colorText.setText(color);
    }

    public void setId(String id) {
        cardBean.setId(id);
        idText.setText(id);
    }

    /**
     * Sets only a lower bound; setWidth sets the exact width through the layout parameters.
     */
    public void setMinWidth(int w) {
        templateLayout.setMinimumWidth(w);
    }

    public void setName(String name) {
        cardBean.setName(name);
        nameText.setText(name);
    }

    public void setOrderId(String orderId) {
        cardBean.setOrderId(orderId);
        orderIdText.setText(orderId);
    }

    public void setProduct(String product) {
        cardBean.setProduct(product);
        productText.setText(product);
    }

    public void setReason(String reason) {
        cardBean.setReason(reason);
        reasonText.setText(reason);
    }

    public void setSize(String size) {
        cardBean.setSize(size);
        sizeText.setText(size);
    }

    public void setTel(String tel) {
        cardBean.setTel(tel);
        telText.setText(tel);
    }

    public void setType(int type) {
        cardBean.setType(type);
        // Exactly one box ends up checked: 0 selects the first, and any other value, such as 1 or
        // -1, selects the second.
        firstTypeCheckBox.setChecked(type == 0);
        secondTypeCheckBox.setChecked(type != 0);
    }

    public void setWidth(int width) {
        // The existing parameters are edited in place, or new ones with a wrap-content height are
        // created when the layout has none.
        ViewGroup.LayoutParams layoutParams = templateLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = width;
        }
        templateLayout.setLayoutParams(layoutParams);
    }

    public int getGroupId() {
        // Reports group 2, which differs from the 3 that the name card templates return.
        return 2;
    }

}
