/*
 * Shows a character's details above a four-column grid of its stroke-order images and blank
 * practice cells, and starts printing that sheet. The character arrives as an intent extra in
 * initData. Two mode rows (bottom and last) and the plus and minus buttons change the mode and the
 * blank-row count, and each change rebuilds the grid through setAdapterData. The selected state of
 * ivBottom acts as the shared mode flag, read by both the grid builder and the print path. The
 * header's right button runs onRightClick, which goes through device-connection, privacy and model
 * checks before printing either a screenshot of the layout or a generated HTML page; a successful
 * device connection comes back through onActivityResult and retries the print.
 */
package com.talralio.apartmentsabc.views.chinese;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.adapter.ChineseStrokeAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.SearchWordEntity;
import com.talralio.common.sp.SPKey;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.QuestionHtml;
import unnamed.UserManager;

public class WordPrintActivity extends MyActivity implements View.OnClickListener, HomeHeaderView.OnHomeHeadRightClickListener {
 
    private TextView tvBottom,tvLast,tvLines;
    private WordDetailView detailView;
    private LinearLayout llparent;
    private ImageView ivLast,ivAdd,ivMinus,ivBottom;

    /**
     * Default blank-row counts for the two modes. Switching mode resets lines to one of these, so
     * a count set with plus or minus is lost on a switch.
     */
    private int bottomLines=1;
    private int lastLines=3;
    /**
     * Number of blank practice rows, each SPANCOUNT cells wide. The plus and minus handlers keep
     * it between 0 and 8 and show it in tvLines.
     */
    private int lines=1;
    private SearchWordEntity curInfo;
    private ChineseStrokeAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Columns in the grid; stroke rows and blank rows are both counted in multiples of this.
     */
    private static final int SPANCOUNT=4;
    private HomeHeaderView homeHeadView;
    @Override
    public int setLayoutId() {
        return R.layout.activity_chinese_stroke_layout;
    }
    @Override
    public void initView() {
        tvBottom=findViewById(R.id.tvBottom);
        tvLast=findViewById(R.id.tvLast);
        homeHeadView = findViewById(R.id.home_head_view);
        llparent=findViewById(R.id.llparent);
        ivBottom=findViewById(R.id.ivBottom);
        ivLast=findViewById(R.id.ivLast);
        ivMinus=findViewById(R.id.ivMinus);
        ivAdd=findViewById(R.id.ivAdd);
        tvLines=findViewById(R.id.tvLines);
        detailView=findViewById(R.id.detailView);
         mRecyclerView=findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, SPANCOUNT);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts with no data; setAdapterData supplies the list once the word is
        // known.
        mAdapter=new ChineseStrokeAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }
    @Override
    public void initData() {
        curInfo= (SearchWordEntity) getIntent().getSerializableExtra("word_detail_info");
        // Mode 1 is selected before the grid is filled because setAdapterData reads ivBottom's
        // selected state to choose the layout.
        setType(1);
        // Without the extra, both the detail view and the grid stay empty.
        if(curInfo!=null){
            detailView.setChineseInfo2(curInfo);
            setAdapterData();
        }

        }

    @Override
    public void initListener() {
        findViewById(R.id.llBottom).setOnClickListener(this);
        findViewById(R.id.llLast).setOnClickListener(this);
        homeHeadView.setOnHomeHeadRightClickListener(this);
        detailView.setPrintType(true);
        ivAdd.setOnClickListener(this);
        ivMinus.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The limit is checked before the count changes, so from 7 one click reaches 8 and only
        // the next click dims and disables plus. Re-enabling minus first undoes any disable left
        // at the lower limit.
        if (view.getId() == R.id.ivAdd) {
            ivMinus.setAlpha(1f);
            ivMinus.setClickable(true);
            if(lines>=8){
                ivAdd.setAlpha(0.3f);
                ivAdd.setClickable(false);
            }else{
                lines++;
                tvLines.setText(String.valueOf(lines));
                setAdapterData();
            }
        } else if (view.getId() == R.id.ivMinus) {
            ivAdd.setAlpha(1f);
            ivAdd.setClickable(true);
            // Same pattern at the lower bound: from 1 a click reaches 0, and only a further click
            // disables minus.
            if(lines<=0){
                ivMinus.setAlpha(0.3f);
                ivMinus.setClickable(false);
            }else{
                lines--;
                tvLines.setText(String.valueOf(lines));
                setAdapterData();
            }
        } else if(view.getId()==R.id.llBottom){
            // Clicking the mode that is already selected does nothing, so the current count is
            // kept. A real switch resets lines to that mode's default and re-enables both buttons.
            if(!ivBottom.isSelected()){
                setType(1);
                lines=bottomLines;
                ivAdd.setAlpha(1f);
                ivAdd.setClickable(true);
                ivMinus.setAlpha(1f);
                ivMinus.setClickable(true);
                tvLines.setText(String.valueOf(lines));
                setAdapterData();
            }

        }else if(view.getId()==R.id.llLast){
            if(!ivLast.isSelected()){
                setType(2);
                lines=lastLines;
                ivAdd.setAlpha(1f);
                ivAdd.setClickable(true);
                ivMinus.setAlpha(1f);
                ivMinus.setClickable(true);
                tvLines.setText(String.valueOf(lines));
                setAdapterData();
            }
        }
    
    }


    /**
     * Builds the cell list for the grid, where an empty string is a blank cell.
     */
    private void setAdapterData(){
        if(curInfo==null){
            return;
        }
        // Padding is appended to the list the entity's getter returns.
        List<String> data=curInfo.getStroke_order_img();
        // pad the strokes to full grid rows
        if(data.size()%SPANCOUNT!=0){
            // For example, with 6 strokes, 6 % 4 = 2, so 2 blanks are added to make 8 cells, two
            // full rows.
            int add=SPANCOUNT-(data.size()%SPANCOUNT);
            for(int i=0;i<add;i++){
                data.add("");
            }
        }
        List<String> pics=new ArrayList<>();
        if(ivBottom.isSelected()){
            // blank practice rows after every row of strokes
            for (int index = 0; index < data.size(); index++) {
                String item=data.get(index);
                // index is a multiple of SPANCOUNT at each row start. Skipping 0 keeps blanks from
                // leading the grid. The loop after this one adds the blanks for the last row.
                if(index!=0&&index%SPANCOUNT==0){
                    for(int i=0;i<(lines*SPANCOUNT);i++){
                        pics.add("");
                    }
                }
                pics.add(item);
            }
            for(int i=0;i<(lines*SPANCOUNT);i++){
                pics.add("");
            }
        }else{
           pics.addAll(data);
            for(int i=0;i<(lines*SPANCOUNT);i++){
                pics.add("");
            }
        }
        mAdapter.setList(pics);
      }
    /**
     * Type 1 selects the bottom mode and type 2 the last mode. The selected flags set here are
     * what setAdapterData and the print flow read; the icons and label colors only mirror them.
     */
    private void setType(int type){
        int selectColorRes=getResources().getColor(R.color.theme_blue);
        int defaultColorRes=getResources().getColor(R.color.color_666666);
        ivBottom.setSelected(type==1);
        ivLast.setSelected(type==2);
        ivBottom.setImageResource(type==1?R.mipmap.icon_chinese_checked:R.mipmap.icon_chinese_normal);
        ivLast.setImageResource(type==2?R.mipmap.icon_chinese_checked:R.mipmap.icon_chinese_normal);
        tvBottom.setTextColor(type==1?selectColorRes:defaultColorRes);
        tvLast.setTextColor(type==2?selectColorRes:defaultColorRes);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used when onRightClick opens the device screen. After a
        // successful connection the machine-switch check runs again, and the print flow restarts
        // only when printing is possible.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (PrinterHelper.getInstance().needSwitchMachine(this , 101)) {
                int deviceModel = PrinterHelper.getInstance().getDeviceModel(this);
                int switchType = deviceModel == 3?  100:102;
                CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, switchType);
                new PopupBuilder.Builder(this)
                        .setCancelable(false)
                        .setCustomPopup(switchMachinePopup)
                        .show();
                return;
            }
            if (PrinterHelper.getInstance().canPrint(this)) {

                // onRightClick does not read its id, so this call just re-enters the print flow.
                onRightClick(R.id.tvPrint);
            }
        }
    }
    @Override
    public void onRightClick(int id) {

        if(PrinterHelper.getInstance().needConnectDevice(this)){
            int machineType =AppHelper.getMachineType(this);
            if(machineType == 1 || machineType == 2){
                CustomA4wifiNotSupportPlpAndBoxPopup custom=new CustomA4wifiNotSupportPlpAndBoxPopup(this);
                new PopupBuilder.Builder(this)
                        .setCancelable(false)
                        .setCustomPopup(custom)
                        .show();
            }else{
                CustomConnectBleTipPopup popup = new CustomConnectBleTipPopup(this, new CustomConnectBleTipPopup.OnClickListener() {
                    @Override
                    public void onConnect() {
                        // The device screen opens only if permission request 9 is granted; on
                        // denial nothing further happens.
                        PermissionRequester.getInstance().requestPermission(WordPrintActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean item) {
                                if (item) {
                                    Intent intent = new Intent();
                                    intent.setClass(WordPrintActivity.this, DeviceAll6Activity.class);
                                    intent.putExtra("deviceConnect", 1);
                                    intent.putExtra("show_isalert_pop", true);
                                    startActivityForResult(intent, 10001);
                                }
                            }
                        });
                    }
                });
                new PopupBuilder.Builder(this)
                        .setCancelable(false)
                        .setCustomPopup(popup)
                        .show();
            }
        }else{
            PrinterHelper.getInstance().checkPrivacyAgreement(this, null, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean agreePrivacy) {
                    // Each of these checks ends the flow early, either when the printer is not
                    // ready or when the model must be switched (shown in a non-cancelable popup),
                    // so no print screen opens.
                    if (!PrintManager2.getInstance().checkPrintReady(WordPrintActivity.this)) {
                        return;
                    }
                    if (PrinterHelper.getInstance().needSwitchMachine(WordPrintActivity.this , 101)) {
                        int deviceModel = PrinterHelper.getInstance().getDeviceModel(WordPrintActivity.this);
                        int switchType = deviceModel == 3?  100:102;
                        CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(WordPrintActivity.this, switchType);
                        new PopupBuilder.Builder(WordPrintActivity.this)
                                .setCancelable(false)
                                .setCustomPopup(switchMachinePopup)
                                .show();
                        return;
                    }

                    // The screenshot path runs when the stored hint flag is true, or when the
                    // current model is unsupported and the device model is not 3. In every other
                    // case the HTML page path runs.
                    boolean isAggree=PreferenceStore.getBoolean(WordPrintActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    int deviceModel = PrinterHelper.getInstance().getDeviceModel(WordPrintActivity.this);
                    if( (!PrintManager2.getInstance().isCurrentModelSupported()&&deviceModel!=3 )||isAggree){
                     
                        // Captures the whole llparent layout. The preview gets a mutable copy
                        // while the print slot receives the original, so the two do not share one
                        // bitmap object.
                        Bitmap bitmap = ImageUtils.captureView(llparent);
                        PrintBitmapManager.getInstance().setPreviewBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                        PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
                        Intent intent = new Intent(WordPrintActivity.this, PrintActivity.class);
                        intent.putExtra("threshold_type", 4);
                        intent.putExtra("editModel", 28);
                        startActivity(intent);
                    }else{
                        UserManager.getInstance().recordEvent("查字典");
                        // The HTML page is built from the word, the blank-row count and the
                        // current mode rather than from the on-screen layout.
                        String questionResult = QuestionHtml.buildCharacterPage(curInfo,lines,ivBottom.isSelected());
                        Intent intent = new Intent();
                        intent.setClass(WordPrintActivity.this, A4SearchPrintPreviewActivity.class);
                        intent.putExtra("question_result_info", questionResult);
                        intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                        intent.putExtra("editModel", 31);
                        intent.putExtra("EDIT_SHOW_SIZE", true);
                        startActivity(intent);
                    }
                }
            });

        }
    }

}
