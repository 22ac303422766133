/*
 * Shows the delivered bitmap in the fragment's head-portrait image view, turns that view back into
 * a bitmap and uses it as the icon of a non-draggable marker at the given position. The marker is
 * added only when the fragment's map has no on-screen markers, and the new marker is handed back
 * to the fragment through its static setter.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.graphics.Bitmap;

import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public class MarkerBitmapListener implements OnGetBitmapListener {
    final ToolsLearnPhoneFragment outer;
    final LatLng currentUser;

    public MarkerBitmapListener(ToolsLearnPhoneFragment  outerContext,LatLng latLng){
        outer = outerContext;
        currentUser = latLng;
    }
    @Override
    public void onGetBitmap(Bitmap bitmap) {
        outer.mImgHeadPortrait.setImageBitmap(bitmap);
        // The incoming bitmap is replaced by the result of ImageUtils.captureView on the image
        // view, so the marker icon comes from that result.
        bitmap = ImageUtils.captureView(outer.mImgHeadPortrait);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(currentUser)
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // If any marker is already on screen, the options built above are dropped and nothing is
        // added.
        if(ToolsLearnPhoneFragment.getAMap(outer).getMapScreenMarkers().size()== 0){
            ToolsLearnPhoneFragment.setMarker(outer, ToolsLearnPhoneFragment.getAMap(outer).addMarker(markerOption));
        }
    }
}
