package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for RecyclerArrayAdapter of EasyRecyclerView (com.jude:easyrecyclerview), which no
 * registry serves: only the members this app calls. Rows are a list of T; while the list is not
 * empty one footer row follows it: "more" (its first bind in each load calls onMoreShow), "no more"
 * (after an addAll of nothing) or "error" (after pauseMore, until resumeMore). A footer state whose
 * layout was never set shows no footer.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int MORE = 0, NO_MORE = 1, ERROR = 2;
    /** View type of data rows; a footer's view type is its layout id. */
    private static final int ITEM = 0;

    private final List<T> mObjects = new ArrayList<>();
    private final int[] mFooterRes = new int[3];
    private int mState = MORE;
    /** onMoreShow was already called for the current load. */
    private boolean mMoreAsked;
    private OnMoreListener mMoreListener;
    private OnErrorListener mErrorListener;
    private OnItemClickListener mItemClickListener;

    /** The rows inflate with their parent's context, so the context is not kept. */
    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void setMore(int res, OnMoreListener listener) {
        mFooterRes[MORE] = res;
        mMoreListener = listener;
        if (!mObjects.isEmpty()) {
            notifyDataSetChanged();     // the footer appears under the rows
        }
    }

    public void setNoMore(int res) {
        mFooterRes[NO_MORE] = res;
    }

    public void setError(int res, OnErrorListener listener) {
        mFooterRes[ERROR] = res;
        mErrorListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** A non-empty batch arms "more" for the next load; an empty one means there is no more. */
    public void addAll(Collection<? extends T> collection) {
        if (collection.isEmpty()) {
            mState = NO_MORE;
        } else {
            mObjects.addAll(collection);
            setMoreState();
        }
        notifyDataSetChanged();
    }

    public void remove(T object) {
        if (mObjects.remove(object)) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mObjects.clear();
        setMoreState();
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    /** Shows the error footer instead of "more". */
    public void pauseMore() {
        mState = ERROR;
        notifyDataSetChanged();
    }

    /** Back to the "more" footer, which asks for the next page again when it is bound. */
    public void resumeMore() {
        setMoreState();
        notifyDataSetChanged();
    }

    private void setMoreState() {
        mState = MORE;
        mMoreAsked = false;
    }

    private int footerRes() {
        return mObjects.isEmpty() ? 0 : mFooterRes[mState];
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (footerRes() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mObjects.size() ? ITEM : footerRes();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position >= 0) {
                    mItemClickListener.onItemClick(position);
                }
            });
            return holder;
        }
        BaseViewHolder footer = new BaseViewHolder(parent, viewType);
        footer.itemView.setOnClickListener(v -> {
            if (mState == MORE) {
                mMoreListener.onMoreClick();
            } else if (mState == ERROR) {
                mErrorListener.onErrorClick();
            }
        });
        return footer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < mObjects.size()) {
            holder.setData(mObjects.get(position));
        } else if (mState == MORE && !mMoreAsked) {
            mMoreAsked = true;
            mMoreListener.onMoreShow();
        } else if (mState == ERROR) {
            mErrorListener.onErrorShow();
        }
    }
}
