/*
 * Shows a list of invoices and lets the user set a default, edit, delete or open one.
 * onViewCreated reads the arguments written by newInstance and asks the injected presenter to load
 * the list. The presenter answers through the MyInvoiceView methods, which fill or change the
 * items list shared with the adapter and then notify it. Edit and open are forwarded to the
 * EventCallback, so setCallback must be called before those actions fire. inject must have run
 * before the view is created so that presenter is set.
 */
package com.rs.dhb.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.rs.push.R;
import com.rs.dhb.base.activity.DaggerListFragment;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.me.adapter.MyInvoiceAdapter;
import com.rs.dhb.me.bean.MyInvoiceResult;
import com.rs.dhb.me.invoice.MyInvoicePresenter;
import com.rs.dhb.me.invoice2.MyInvoiceView;

import javax.inject.Inject;

import rs.dhb.manager.common.DialogFactory;
import rs.dhb.manager.view.DHBDialog;

public class MyInvoiceFragment extends DaggerListFragment<MyInvoiceResult.DataBean.ListBean> implements MyInvoiceView {
    /**
     * Bundle key for the invoice type; newInstance stores from and client_id under literal keys
     * that onViewCreated reads back.
     */
    public static final String KEY_INVOICE_TYPE = "invoice_type";

    /**
     * Invoice type codes a caller passes to newInstance; the fragment forwards them to the
     * presenter unchanged.
     */
    public static final String TYPE_PLAIN_INVOICE = "P";
    public static final String TYPE_VAT_SPECIAL = "Z";
    public static final String TYPE_ALL = "A";

    @Inject MyInvoicePresenter presenter;

    private EventCallback callback;
    private String invoiceType;
    private String from;
    private String clientId;

    public static MyInvoiceFragment newInstance(String invoiceType, String from, String clientId) {
        Bundle args = new Bundle();
        args.putString(KEY_INVOICE_TYPE, invoiceType);
        args.putString("from", from);
        args.putString("client_id", clientId);

        MyInvoiceFragment fragment = new MyInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(EventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRefreshEnabled(false, false);
        // The fields are read here rather than in newInstance, so initViews and the item actions
        // only use correct values after this method has run.
        invoiceType = getArguments().getString(KEY_INVOICE_TYPE);
        from = getArguments().getString("from");
        clientId = getArguments().getString("client_id");
        presenter.loadInvoiceList(this, invoiceType, from, clientId);
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    MyInvoiceAdapter adapter;

    @Override
    public void showInvoiceList(MyInvoiceResult.DataBean data) {
        // A null data block or list shows the empty view and leaves any existing items and adapter
        // as they were.
        if (data == null || data.getList() == null) {
            showEmptyView();
            return;
        }
        // The first load adopts the response list as items and gives it to a new adapter. Later
        // loads clear and refill that same list, so the adapter, which was given this list, shows
        // the new rows after notifyDataSetChanged.
        if (adapter == null) {
            items = data.getList();
            adapter = new MyInvoiceAdapter(items, from);
            adapter.setOnItemActionListener(itemClickListener);
            mRecyclerView.setAdapter(adapter);
        } else {
            items.clear();
            items.addAll(data.getList());
            adapter.notifyDataSetChanged();
        }
    }

    public void initViews() {
        presenter.loadInvoiceList(this, invoiceType, from, clientId);
    }

    private MyInvoiceAdapter.OnItemActionListener itemClickListener = new MyInvoiceAdapter.OnItemActionListener() {
        @Override
        public void onItemAction(int action, int position) {
            // position indexes items, so it must come from the adapter bound to this same list.
            final MyInvoiceResult.DataBean.ListBean invoice = items.get(position);
            switch (action) {
                case MyInvoiceAdapter.ACTION_DEFAULT:
                    presenter.setDefaultInvoice(MyInvoiceFragment.this, invoice.getInvoice_id(), invoice.getInvoice_type(), from, clientId);
                    break;
                case MyInvoiceAdapter.ACTION_EDIT:
                    // Edit is sent as event code 2 and open as event code 4, each carrying the
                    // invoice. callback must have been set, otherwise this throws
                    // NullPointerException.
                    callback.dispatchEvent(2, 0, invoice);
                    break;
                case MyInvoiceAdapter.ACTION_DELETE:
                    // Delete only reaches the presenter after the positive button, and both
                    // buttons dismiss the dialog. invoice is final so that the anonymous listener
                    // can capture it.
                    DHBDialog dhbDialog = DialogFactory.createSimpleDialog(getContext(), new DHBDialog.DialogClickListener() {
                        @Override
                        public void onPositiveClick(DHBDialog dialog, View v, Object tag) {
                            presenter.deleteInvoice(MyInvoiceFragment.this, invoice.getInvoice_id(), from, clientId);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(DHBDialog dialog, View v, Object tag) {
                            dialog.dismiss();
                        }
                    }, getString(R.string.delete_confirm));
                    dhbDialog.show();
                    break;
                case MyInvoiceAdapter.ACTION_ITEM:
                    callback.dispatchEvent(4, 0, invoice);
                    break;
            }
        }
    };

    @Override
    public void markDefault(String invoiceId) {
        // Only the matching id gets "1" and every other row gets "0", so at most one invoice stays
        // marked default; an id that matches none clears all defaults. adapter is created in
        // showInvoiceList, so this must follow a successful load.
        for (MyInvoiceResult.DataBean.ListBean bean : items) {
            if (bean.getInvoice_id().equals(invoiceId)) {
                bean.setInvoice_default("1");
            } else {
                bean.setInvoice_default("0");
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeInvoice(String invoiceId) {
        // When no id matches, findInvoice returns null and remove(null) removes no invoice.
        MyInvoiceResult.DataBean.ListBean invoice = findInvoice(invoiceId);
        items.remove(invoice);
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear search that returns the first item whose id equals invoiceId, or null.
     */
    private MyInvoiceResult.DataBean.ListBean findInvoice(String invoiceId) {
        for (MyInvoiceResult.DataBean.ListBean item : items) {
            if (item.getInvoice_id().equals(invoiceId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Empty: this fragment reloads only through initViews.
     */
    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadMoreData() {

    }
}
