/*
 * Banner page binder that shows one numbered instruction step per page: a step number, a tip line
 * and an image. The banner passes each page's Integer index as path, and mTab chooses which list
 * of tips and images it reads from. Tabs 1 and 2 have three steps and tab 3 has four, so the
 * banner's item list must match the tab's length.
 */
package com.talralio.apartmentsabc.office.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.main.fragment.home.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class QDocumentBannerLoader implements ImageLoaderInterface<View> {

    /**
     * Selects the step set: only 1, 2 or 3 are handled. Any other value leaves tips and drawables
     * null, and displayImage then fails.
     */
    int mTab = 1;
    @Override
    public View createImageView(Context context) {
        // Inflated without a parent, so each page gets a fresh view whose layout params come from
        // the banner that holds it.
        View view = LayoutInflater.from(context).inflate(R.layout.include_banner, null);
        return view;
    }

    @Override
    public void displayImage(Context context, Object path, View view) {

        // Built fresh on every bind, so a setTab call takes effect the next time a page is bound.
        List<String> tips = null;
        List<Integer> drawables = null;
        if(mTab == 1) {
            tips = new ArrayList<>();
            tips.add("在微信聊天窗口，单击打开文档。");
            tips.add("点击文档右上角“…”,选择用“其他应用打");
            tips.add("选择“示例打印”APP打开，即可打印文档。");

            drawables = new ArrayList<>();
            drawables.add(R.drawable.wc8);
            drawables.add(R.drawable.wc9);
            drawables.add(R.drawable.wc10);



        }else if(mTab == 2) {
            tips = new ArrayList<>();
            tips.add("在QQ聊天的窗口，单击打开文档");
            tips.add("点击文档右上角“…”,选择用“其他应用打");
            tips.add("选择“示例打印”APP即可打印文档");

            drawables = new ArrayList<>();
            drawables.add(R.drawable.qq8);
            drawables.add(R.drawable.qq9);
            drawables.add(R.drawable.qq10);


        }else if(mTab == 3) {
            tips = new ArrayList<>();
            tips.add("在钉钉聊天窗口，单击打开文档");
            tips.add("点击文档左下角“下载”，下载文档。");
            tips.add("点击文档左下角“其他应用打开”");
            tips.add("选择示例打印APP打开，即可打印文档。");

            drawables = new ArrayList<>();
            drawables.add(R.drawable.dd7);
            drawables.add(R.drawable.dd8);
            drawables.add(R.drawable.dd9);
            drawables.add(R.drawable.dd10);

        }
        ImageView qrCode = view.findViewById(R.id.iv_contact);
        TextView numberTxt = view.findViewById(R.id.tv_tips_number);
        TextView tipsTxt = view.findViewById(R.id.tv_banner_tips);
        // The label is one-based. Page index 0 is shown as "1.".
        numberTxt.setText(String.format("%d.", (Integer) path + 1));
        // Each branch reads the same index, so the tip is simply tips.get(path). path must be
        // below the list size: 0 to 2 for tabs 1 and 2, and 0 to 3 for tab 3.
        tipsTxt.setText((Integer) path == 0 ? tips.get((Integer) path) : (Integer) path == 1 ? tips
                .get((Integer) path) : (Integer) path == 2 ? tips
                .get((Integer) path) : tips
                .get((Integer) path));

        // As with the tip, this resolves to drawables.get(path), loaded into the iv_contact image
        // view.
        Integer drawableResource = (Integer) path == 0 ? drawables.get((Integer) path) : (Integer) path == 1 ? drawables
                .get((Integer) path) : drawables.get((Integer) path);
        ImageUtil.loadImage(context, drawableResource, qrCode);
    }

    /**
     * Does not rebind pages itself; QDocumentConner.updata calls it before update so the new pages
     * use the new tab.
     */
    public void setTab(int tab) {
        this.mTab = tab;
    }
}
