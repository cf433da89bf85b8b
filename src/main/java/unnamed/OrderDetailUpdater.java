/*
 * Fills OrderDetailFragment's views from its parsed order detail and closes its progress dialog on
 * every path. Status "8" or "9" only shows a hint label. Other statuses reveal the order sections,
 * set a status label, show the summary and bind the goods list with a click listener. A null
 * detail shows the hint label with its existing text.
 */
package unnamed;

import android.view.View;

class OrderDetailUpdater implements Runnable {
   final OrderDetailFragment owner;

   OrderDetailUpdater(OrderDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      if(this.owner.orderDetail != null) {
         if("8".equals(this.owner.orderDetail.getOrders().getStatus())) {
            this.owner.stateHintText.setVisibility(View.VISIBLE);
            this.owner.stateHintText.setText("已失效");
         } else if("9".equals(this.owner.orderDetail.getOrders().getStatus())) {
            this.owner.stateHintText.setVisibility(View.VISIBLE);
            this.owner.stateHintText.setText("已删除");
         } else {
            this.owner.stateHintText.setVisibility(View.GONE);
            this.owner.headerView.setVisibility(View.VISIBLE);
            this.owner.contentView.setVisibility(View.VISIBLE);
            this.owner.statusText.setVisibility(View.VISIBLE);
            this.owner.footerView.setVisibility(View.VISIBLE);
            this.owner.goodsListView.setVisibility(View.VISIBLE);
            // Only statuses "0" to "4" set a label, and only "3" shows the verify button; any
            // other status keeps the label's previous text.
            if("4".equals(this.owner.orderDetail.getOrders().getStatus())) {
               this.owner.statusText.setText("已完成");
            } else if("1".equals(this.owner.orderDetail.getOrders().getStatus())) {
               this.owner.statusText.setText("已支付");
            } else if("0".equals(this.owner.orderDetail.getOrders().getStatus())) {
               this.owner.statusText.setText("未支付");
            } else if("2".equals(this.owner.orderDetail.getOrders().getStatus())) {
               this.owner.statusText.setText("已发货");
            } else if("3".equals(this.owner.orderDetail.getOrders().getStatus())) {
               this.owner.statusText.setText("已收货");
               this.owner.verifyButton.setVisibility(View.VISIBLE);
            }

            this.owner.orderInfoText.setText(this.owner.orderDetail.getOrders().getSummary());
            OrderDetailFragment.GoodsAdapter adapter = this.owner.new GoodsAdapter(this.owner.orderDetail.getList());
            this.owner.goodsListView.setAdapter(adapter);
            // Called after the adapter is set, so it works with the new rows.
            ListViewHelper.setListViewHeightByChildren(this.owner.goodsListView);
            // The listener gets this updater and reaches the fragment as owner.owner.
            this.owner.goodsListView.setOnItemClickListener(new OrderDetailGoodsClickListener(this));
         }
      } else {
         this.owner.stateHintText.setVisibility(View.VISIBLE);
      }

      this.owner.progressDialog.dismiss();
   }
}
