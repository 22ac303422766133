package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Adapter of a flow (wrapping) layout: one item view per data item, from getLayoutId, filled by onBindView. */
public abstract class FlowTagAdapter<T> {
    private final Context context;
    private final List<T> data = new ArrayList<>();

    public FlowTagAdapter(Context context, List<T> data) {
        this.context = context;
        if (data != null) this.data.addAll(data);
    }

    public abstract int getLayoutId(int position);

    /** Fills one item view; subclasses override this or bindView. */
    public void onBindView(T data, View itemView) {
        bindView(data, itemView);
    }

    public void bindView(T data, View itemView) {
    }

    private Runnable onDataChanged;

    /** Set by the flow layout: redraws the items when notifyDataChanged is called. */
    public void setOnDataChangedListener(Runnable listener) {
        this.onDataChanged = listener;
    }

    public void setDataList(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    /** Inflates and fills the view of one item. */
    public View getView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(position), parent, false);
        onBindView(getItem(position), view);
        return view;
    }
}
