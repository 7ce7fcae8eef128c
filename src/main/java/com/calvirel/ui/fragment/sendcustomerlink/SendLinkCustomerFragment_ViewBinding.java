/*
 * Binds the fragment's views by id into its package-visible fields. It wires the send and
 * start-over buttons to onCustomerClick and onCustomerStartClick through debouncing listeners. The
 * constructor does every lookup at once, while unbind clears all bound fields and both listeners
 * and may run only once. The two button views are kept in their own fields because unbind needs
 * them after the target's fields are nulled.
 */
package com.calvirel.ui.fragment.sendcustomerlink;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class SendLinkCustomerFragment_ViewBinding implements Unbinder {
    private SendLinkCustomerFragment target;
    private View sendTextView;
    private View btnBackView;

    public SendLinkCustomerFragment_ViewBinding(SendLinkCustomerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is missing from source or the view has another type.
        target.iv_flag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'iv_flag'", ImageView.class);
        target.tv_countryCode = Utils.findRequiredViewAsType(source, R.id.tv_countryCode, "field 'tv_countryCode'", TextView.class);
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", TextView.class);
        // Lookup and cast are split so the same view object also gets the click listener and is
        // kept for unbind.
        View view = Utils.findRequiredView(source, R.id.fragment_customer_send_text, "field 'sendText' and method 'onCustomerClick'");
        target.sendText = Utils.castView(view, R.id.fragment_customer_send_text, "field 'sendText'", Button.class);
        this.sendTextView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
        // thread has run, on top of the send button's own disable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onCustomerClick();
            }
        });
        target.cuspowerby = Utils.findRequiredViewAsType(source, R.id.cuspowerby, "field 'cuspowerby'", ImageView.class);
        target.tvEnterCustomerDetails = Utils.findRequiredViewAsType(source, R.id.tv_enter_customer_details, "field 'tvEnterCustomerDetails'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_customer_start_over, "field 'btnBack' and method 'onCustomerStartClick'");
        target.btnBack = Utils.castView(view, R.id.fragment_customer_start_over, "field 'btnBack'", Button.class);
        this.btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onCustomerStartClick();
            }
        });
        target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_fname, "field 'tvFirstName'", TextView.class);
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_fname, "field 'etFirstName'", EditText.class);
        target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tv_lname, "field 'tvLastName'", TextView.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_lname, "field 'etLastName'", EditText.class);
        target.tvOptional = Utils.findRequiredViewAsType(source, R.id.optional, "field 'tvOptional'", TextView.class);
        target.tvOptional2 = Utils.findRequiredViewAsType(source, R.id.tv_optional2, "field 'tvOptional2'", TextView.class);
    }

    @Override
    public void unbind() {
        SendLinkCustomerFragment target = this.target;
        // A second unbind throws instead of silently succeeding, since the first one nulled
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.iv_flag = null;
            target.tv_countryCode = null;
            target.edt_phone = null;
            target.tv_alert = null;
            target.sendText = null;
            target.cuspowerby = null;
            target.tvEnterCustomerDetails = null;
            target.btnBack = null;
            target.tvFirstName = null;
            target.etFirstName = null;
            target.tvLastName = null;
            target.etLastName = null;
            target.tvOptional = null;
            target.tvOptional2 = null;
            // Removing the listeners stops the retained button views from calling into a fragment
            // whose fields are now null.
            this.sendTextView.setOnClickListener(null);
            this.sendTextView = null;
            this.btnBackView.setOnClickListener(null);
            this.btnBackView = null;
        }
    }
}
