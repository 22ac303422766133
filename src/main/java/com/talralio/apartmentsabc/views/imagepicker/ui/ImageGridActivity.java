/*
 * Builds its whole layout in code: a top bar with a back text and a done counter above a
 * three-column RecyclerView grid. onCreate takes the ImagePicker singleton and fills mImages from
 * the media store. It then shows the counter. Each tap goes through toggle, which changes
 * mSelected and redraws the cell and the counter. finishWithResult gives the picker a copy of the
 * selection and also returns it in the result intent.
 */
package com.talralio.apartmentsabc.views.imagepicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The image picker: a grid of the device's images. A tap selects an image (up to the picker's
 * limit; in single mode a tap finishes at once); "完成" returns the selection as
 * "extra_result_items" (an ArrayList of ImageItem).
 */
public class ImageGridActivity extends AppCompatActivity {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /**
     * mSelected holds the very ImageItem objects from mImages; ImageItem does not override equals,
     * so contains and remove match by identity.
     */
    private final List<ImageItem> mImages = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private ImagePicker mPicker;
    private TextView mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicker = ImagePicker.getInstance();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        // 12 dp turned into pixels: at density 2.0 the padding is 24 px on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setOnClickListener(v -> finish());
        mDone = new TextView(this);
        mDone.setTextColor(Color.WHITE);
        mDone.setGravity(Gravity.END);
        mDone.setOnClickListener(v -> finishWithResult());
        // Both children get zero width and weight 1, so each takes half the bar, and the done text
        // sits at the end of its half.
        bar.addView(back, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mDone, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new GridAdapter());
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the grid take all the space under the bar.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // The adapter is already set, but it reads mImages only when the grid is laid out after
        // onCreate returns, so the loaded images show without a notify call.
        loadImages();
        updateDone();
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        // Newest images come first by DATE_ADDED; try-with-resources closes the cursor, and a null
        // cursor ends the loop at once.
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                ImageItem item = new ImageItem();
                // Indexes 0 and 1 follow the order of the columns array: the DATA path, then
                // DISPLAY_NAME.
                item.path = c.getString(0);
                item.name = c.getString(1);
                mImages.add(item);
            }
        } catch (Exception e) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateDone() {
        // With two images picked and the default limit, the text reads 完成(2/9).
        mDone.setText("完成(" + mSelected.size() + "/" + mPicker.getSelectLimit() + ")");
    }

    private void finishWithResult() {
        // The picker gets its own copy of the list, while the result intent carries mSelected.
        mPicker.setSelectedImages(new ArrayList<>(mSelected));
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_ITEMS, mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    private void toggle(ImageItem item, int position, RecyclerView.Adapter<?> adapter) {
        // In single mode the tapped image replaces any selection and the screen closes at once, so
        // the cell is not redrawn.
        if (!mPicker.isMultiMode()) {
            mSelected.clear();
            mSelected.add(item);
            finishWithResult();
            return;
        }
        // A selected image is always removed; an unselected one is added only below the limit, or
        // whenever the limit is 0 or less. Example: with limit 9 and 9 picked, a tap on a new
        // image adds nothing, yet the cell and counter still refresh.
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else if (mPicker.getSelectLimit() <= 0 || mSelected.size() < mPicker.getSelectLimit()) {
            mSelected.add(item);
        }
        adapter.notifyItemChanged(position);
        updateDone();
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell is a square one third of the grid's width; before the grid is measured,
            // the screen width is used instead. Example: 1080 px gives 360 px cells.
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 3 : getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The mark covers the whole cell; onBindViewHolder finds the image at child 0 and this
            // mark at child 1, so the order of addView matters.
            View mark = new View(parent.getContext());
            mark.setBackgroundColor(0x663F51B5);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageItem item = mImages.get(position);
            int size = cell.getLayoutParams().width;
            // The loader is asked for an image the cell's width on both sides.
            mPicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, (ImageView) cell.getChildAt(0), size, size);
            cell.getChildAt(1).setVisibility(mSelected.contains(item) ? View.VISIBLE : View.GONE);
            // The position is read from the holder when the click happens, not captured at bind
            // time.
            cell.setOnClickListener(v -> toggle(item, holder.getAdapterPosition(), this));
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }
    }
}
