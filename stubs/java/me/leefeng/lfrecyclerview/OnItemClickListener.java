// Stand-in for LFRecyclerView's OnItemClickListener (me.leefeng.lfrecyclerview): item taps and long presses by adapter position.
package me.leefeng.lfrecyclerview;

public interface OnItemClickListener {
    void onClick(int position);

    void onLongClick(int position);
}
