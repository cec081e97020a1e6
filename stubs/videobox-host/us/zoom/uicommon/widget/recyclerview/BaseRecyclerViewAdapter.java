// Stand-in for the host program's base adapter of simple lists: items, item click and long-click listener.
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {
    protected final Context mContext;
    protected final List<T> mData = new ArrayList<>();
    protected OnRecyclerViewListener mListener;

    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }

    public BaseRecyclerViewAdapter(Context context) { this.mContext = context; }

    public void setData(List<T> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getData() { return mData; }

    public T getItem(int position) { return position >= 0 && position < mData.size() ? mData.get(position) : null; }

    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) { mListener = listener; }

    @Override
    public int getItemCount() { return mData.size(); }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) { super(itemView); }
    }
}
