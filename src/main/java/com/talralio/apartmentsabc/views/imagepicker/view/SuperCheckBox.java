/*
 * A checkbox that plays the standard click sound itself when no click listener handled the click.
 */
package com.talralio.apartmentsabc.views.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;

import androidx.appcompat.widget.AppCompatCheckBox;

public class SuperCheckBox extends AppCompatCheckBox {

    public SuperCheckBox(Context context){
        super(context);
    }

    public SuperCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperCheckBox(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick(){
        final boolean handled = super.performClick();
        // The base performClick plays the click sound only when it calls an attached
        // OnClickListener and returns true, so this branch makes an unhandled toggle audible too.
        if(!handled){
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return  handled;
    }
}
