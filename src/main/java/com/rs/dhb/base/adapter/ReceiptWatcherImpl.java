/*
 * Copies each edit of one row's receipt box into the adapter's partialReceiptNumbers under that
 * row's position.
 */
package com.rs.dhb.base.adapter;

class ReceiptWatcherImpl extends OrderGoodsAdapter.ReceiptWatcher {

    final OrderGoodsAdapter orderAdapter;
    final int position;

    ReceiptWatcherImpl(OrderGoodsAdapter orderAdapter, OrderGoodsAdapter.Holder holder, int position) {
        orderAdapter.super(holder);
        this.orderAdapter = orderAdapter;
        this.position = position;
    }

    @Override
    public void onHolderChanged(OrderGoodsAdapter.Holder holder) {
        // The box may now be showing another row; the tag check keeps a stale position from being
        // written.
        if (Integer.valueOf(holder.input_receipt_num.getTag().toString()) == position) {
            orderAdapter.partialReceiptNumbers.put(position, holder.input_receipt_num.getText().toString());
        }
    }
}
