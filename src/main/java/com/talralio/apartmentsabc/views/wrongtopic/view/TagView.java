/*
 * A compound view that shows one category's name, its add, edit and delete controls, and a list of
 * that category's child tags fetched from the server. setCateInfo stores the category, shows its
 * name and calls loadTags. loadTags posts the category id and parses a successful JSON response
 * into the tags list, which feeds a TagAdapter that is created on first use and updated after
 * that. All clicks go to the single OnTagViewClickListener with a type code: 2 for the category
 * itself and 3 for a tag row. Row deletes pass through a confirmation dialog first. Every
 * constructor calls initView, which binds the child views the other methods use.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.CategoryBean;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.JsonUtils;

public class TagView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives every click callback. Each call site checks it for null, so clicks are ignored
     * until setOnTagViewClickListener is called.
     */
    public OnTagViewClickListener listener;

    public LinearLayout addButton;
    public TextView nameText;
    public ImageView editButton;
    public ImageView deleteButton;
    public MListView tagList;

    /**
     * Replaced by the parsed response list rather than filled in, and that same list reference is
     * handed to the adapter.
     */
    public List<CategoryBean.CategoryInfo> tags = new ArrayList<>();

    /**
     * Set only by setCateInfo, which also passes it to loadTags, so it equals currentCategory
     * unless loadTags is called directly.
     */
    public CategoryBean.CategoryInfo cateInfo;
    /**
     * Target of the header edit and delete buttons, so it must be set by loadTags before those are
     * tapped.
     */
    public CategoryBean.CategoryInfo currentCategory;

    public CleanCacheDialog cleanDialog;

    /**
     * Stays null until the first response that has at least one tag.
     */
    public TagAdapter adapter;

    public TagView(Context context) {
        super(context);
        initView(context);
    }

    public TagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void loadTags(CategoryBean.CategoryInfo info) {
        currentCategory = info;
        // The request is tagged with this view, so OkGo can cancel it by that tag. The category id
        // is the only parameter.
        OkGo.<String>post(ApiUrls.incutioUserCategory)
                .tag(this)
                .headers("platform", "android")
                .headers("version", "7.1.6")
                .params("cate_id", info.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A non-successful HTTP response returns early, leaving the previous list,
                        // adapter and visibility as they were.
                        if (!response.isSuccessful()) {
                            return;
                        }

                        CategoryBean bean = JsonUtils.fromJson(response.body(), CategoryBean.class);

                        // If the body fails to parse or has no data, the list stays empty and the
                        // list view is hidden below. For example, a response with three tags shows
                        // the list and creates or updates the adapter, while null data gives size
                        // 0, hides the list and leaves the adapter untouched.
                        tags.clear();
                        if (bean != null && bean.getData() != null) {
                            tags = bean.getData();
                        }

                        tagList.setVisibility(tags.size() > 0 ? VISIBLE : GONE);
                        if (tags.size() > 0) {
                            if (adapter == null) {
                                adapter = new TagAdapter(tags);
                                tagList.setAdapter(adapter);
                            } else {
                                adapter.updateData(tags);
                            }
                        }

                    }
                });

    }

    public final void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.home_answer_my_notebook_tag_view, this);
        tagList = (MListView) findViewById(R.id.tag_item_listview);
        nameText = (TextView) findViewById(R.id.category_name_text);
        addButton = (LinearLayout) findViewById(R.id.tag_add_layout);
        editButton = (ImageView) findViewById(R.id.tag_edit_image);
        deleteButton = (ImageView) findViewById(R.id.tag_delete_image);

        addButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * The dialog is built once and reused. Its confirm listener is replaced on every call, so
     * confirming acts on the row tapped most recently. If the dialog is already open, a new tap
     * only retargets it.
     */
    public final void showCleanDialog(final int label, final CategoryBean.CategoryInfo info) {
        if (this.cleanDialog == null) {
            this.cleanDialog = new CleanCacheDialog(this.getContext());
        }

        this.cleanDialog.setOnDialogSureListener(new CleanCacheDialog.OnDialogSureListener() {
            @Override
            public void onSureClick() {
                if (listener != null) {
                    listener.onDeleteClick(label, info);
                }

            }
        });
        if (!this.cleanDialog.isShowing()) {
            this.cleanDialog.show();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tag_add_layout) {
            if (listener != null) {
                listener.onTagAddClick();
            }
        } else if (id == R.id.tag_edit_image) {
            if (listener != null) {
                // Type 2 marks the whole category, not a tag row, which uses 3.
                listener.onEditClick(2, currentCategory);
            }
        } else if (id == R.id.tag_delete_image) {
            if (listener != null) {
                listener.onDeleteClick(2, currentCategory);
            }
        }

    }

    /**
     * info is dereferenced at once for its name, so it must be non-null.
     */
    public void setCateInfo(CategoryBean.CategoryInfo info) {
        this.cateInfo = info;
        nameText.setText(cateInfo.getCate_name());

        loadTags(info);
    }

    public void setOnTagViewClickListener(OnTagViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnTagViewClickListener {
        void onDeleteClick(int type, CategoryBean.CategoryInfo categoryInfo);

        void onEditClick(int type, CategoryBean.CategoryInfo categoryInfo);

        void onTagAddClick();
    }

    /**
     * Keeps the list it is given without copying it, so it shares the reference with TagView.tags.
     */
    public class TagAdapter extends BaseAdapter {
        public List<CategoryBean.CategoryInfo> items = new ArrayList<>();

        public TagAdapter(List<CategoryBean.CategoryInfo> list) {
            items = list;
        }

        public void updateData(List<CategoryBean.CategoryInfo> list) {
            items = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Valid only for positions below getCount.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled: the child views are looked up once per inflated row and cached on
            // it through setTag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_answer_my_notebook_tag_add_item, parent, false);
                holder.editButton = (ImageView) convertView.findViewById(2131363403);
                holder.deleteButton = (ImageView) convertView.findViewById(2131363383);
                holder.nameText = (TextView) convertView.findViewById(2131366538);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final CategoryBean.CategoryInfo info = (CategoryBean.CategoryInfo) getItem(position);
            holder.nameText.setText(info.getCate_name());

            // The listeners are set again on every bind, so a recycled row acts on the item now at
            // this position and not the one it was first built for.
            holder.deleteButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Type 3 marks a tag row. The delete is only forwarded after the user confirms
                    // in the dialog.
                    showCleanDialog(3, info);
                }
            });


            holder.editButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onEditClick(3, info);
                    }
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public ImageView editButton;
            public ImageView deleteButton;
            public TextView nameText;
        }

    }
}
