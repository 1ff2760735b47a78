/*
 * Wraps the data adapter in a private Wrapper that lays out grid positions as header rows, then
 * the data padded to whole rows, then footer rows, each header or footer taking one row of
 * columns() cells. Header and footer views are held in FullWidthLayout so that they measure to the
 * grid's inner width, while the rest of their row gets empty views. The click wrapper maps grid
 * positions back to data positions with the same header offset Wrapper uses, and it reads data, so
 * an adapter must be set before clicks arrive.
 */
package com.norlano.GasApp.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header and footer rows. Item clicks report positions within the
 * data adapter; clicks on headers, footers and filler cells are not reported.
 */
public class HeaderGridView extends GridView {
    /**
     * These lists hold FullWidthLayout wrappers, not the caller's own views.
     */
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private ListAdapter data;

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        headers.add(new FullWidthLayout(v));
    }

    public void addFooterView(View v) {
        footers.add(new FullWidthLayout(v));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        data = adapter;
        // A new Wrapper is built for each adapter, and it captures this adapter as its observer
        // source.
        super.setAdapter(adapter == null ? null : new Wrapper());
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : (AdapterView<?> parent, View view, int position, long id) -> {
            // With 3 columns and 1 header, grid position 5 maps to data position 2, and positions
            // 0 to 2 come out negative and are dropped.
            int p = position - headers.size() * columns();
            // Clicks on the filler cells after the last item (p at or beyond the count) are
            // dropped as well.
            if (p >= 0 && p < data.getCount()) {
                listener.onItemClick(parent, view, p, id);
            }
        });
    }

    private int columns() {
        // Never below 1, so the row arithmetic never divides by zero or by a negative column
        // count.
        return Math.max(1, getNumColumns());
    }

    /** Header/footer holder measured to the grid's width, though the grid gives it one column. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(View child) {
            super(HeaderGridView.this.getContext());
            addView(child);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The grid's measured width minus its horizontal padding is imposed exactly, so the
            // header spans every column though it occupies the first cell; this relies on the grid
            // having been measured first.
            int w = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** Each header/footer fills a row: its view in the first cell, empty cells after it; the last data row is padded. */
    private class Wrapper extends BaseAdapter {
        /**
         * Captured when the Wrapper is built; since setAdapter builds a new Wrapper for each
         * adapter, observers always land on the current data.
         */
        private final ListAdapter source = data;

        private int dataCells() {
            int c = columns();
            // Rounds the item count up to whole rows: 7 items in 3 columns give 9 cells, and the
            // last two hold empty views.
            return (data.getCount() + c - 1) / c * c;
        }

        @Override
        public int getCount() {
            // One header, one footer, 3 columns and 7 items give 3 + 3 + 9 = 15 cells.
            return (headers.size() + footers.size()) * columns() + dataCells();
        }

        private int dataPosition(int position) {
            return position - headers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            int p = dataPosition(position);
            return p >= 0 && p < data.getCount() ? data.getItem(p) : null;
        }

        @Override
        public long getItemId(int position) {
            int p = dataPosition(position);
            return p >= 0 && p < data.getCount() ? data.getItemId(p) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            int p = dataPosition(position);
            // Header, footer and filler cells are disabled, so the grid does not treat them as
            // selectable items.
            return p >= 0 && p < data.getCount() && data.isEnabled(p);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Must be false, because some cells are disabled.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return data.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int p = dataPosition(position);
            // ITEM_VIEW_TYPE_IGNORE cells are never recycled, so headers, footers and fillers need
            // no view type of their own.
            return p >= 0 && p < data.getCount() ? data.getItemViewType(p) : ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int c = columns();
            int p = dataPosition(position);
            if (p >= 0 && p < data.getCount()) {
                return data.getView(p, convertView, parent);
            }
            // Returns an empty view for filler cells after the data and for every cell of a header
            // or footer row except the first; the column test uses the grid position for headers
            // and the data offset for footers, and both are multiples of c at a row start.
            if (p >= 0 && p < dataCells() || (p < 0 ? position : p) % c != 0) {
                return new View(parent.getContext());
            }
            // Header rows are numbered position / c; footers first subtract the padded data cells.
            // In the 15-cell case above, position 12 gives p = 9 and (9 - 9) / 3 = footer 0.
            return p < 0 ? headers.get(position / c) : footers.get((p - dataCells()) / c);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers register directly on the data adapter, so its notifyDataSetChanged
            // refreshes the grid, which then re-reads getCount with the headers included.
            source.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            source.unregisterDataSetObserver(observer);
        }
    }
}
