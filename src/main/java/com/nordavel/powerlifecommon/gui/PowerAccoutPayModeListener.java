/*
 * Responds when the SMS checkbox changes: records whether SMS is chosen, fills the phone input
 * from the stored mobile value, then toggles the phone and time views and moves any typed email
 * address between the two email inputs, so the address follows whichever pair becomes visible. It
 * shares the two email pairs and emailCheck with PowerAccoutAccountListener.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.widget.CompoundButton;

final class PowerAccoutPayModeListener implements CompoundButton.OnCheckedChangeListener {
    
    final PowerAccoutActivity activity;

    PowerAccoutPayModeListener(PowerAccoutActivity powerAccoutActivity) {

        this.activity = powerAccoutActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        
        this.activity.smsSelected = this.activity.messageCheckBox.isChecked();
        
        this.activity.phoneInput.setText(this.activity.mobile);       
        // As with the email address, the stored mobile is cleared after use, so later changes
        // write an empty string into phoneInput.
        this.activity.mobile = "";

        // Both email texts are read before any view changes so each can be copied into the input
        // that becomes visible.
        String email = this.activity.emailInput.getText().toString().trim();
        String email2 = this.activity.emailInput2.getText().toString().trim();

        if (this.activity.messageCheckBox.isChecked()) {
            
            this.activity.phoneText.setVisibility(View.VISIBLE);
            this.activity.phoneInput.setVisibility(View.VISIBLE);
            this.activity.timeSpinner.setVisibility(View.VISIBLE);
            this.activity.timeText.setVisibility(View.VISIBLE);
            this.activity.emailText2.setVisibility(View.INVISIBLE);
            this.activity.emailInput2.setVisibility(View.INVISIBLE);
            
            // With SMS on, the second email pair is always hidden, and if email is also chosen the
            // first pair shows the text taken from emailInput2; for example, an address typed
            // while SMS was off moves into emailInput.
            if (this.activity.emailCheck.isChecked()) {
                
                this.activity.emailText.setVisibility(View.VISIBLE);
                this.activity.emailInput.setVisibility(View.VISIBLE);
                this.activity.emailInput.setText(email2);
            }

        } else {
            
            // With SMS off and email chosen, the address moves from emailInput into emailInput2
            // and the first pair hides; the phone and time views hide in every SMS-off case.
            if (this.activity.emailCheck.isChecked()) {             
                this.activity.emailText2.setVisibility(View.VISIBLE);
                this.activity.emailInput2.setVisibility(View.VISIBLE);
                this.activity.emailInput2.setText(email);
                this.activity.emailText.setVisibility(View.INVISIBLE);
                this.activity.emailInput.setVisibility(View.INVISIBLE);
            }
            
            this.activity.phoneText.setVisibility(View.INVISIBLE);
            this.activity.phoneInput.setVisibility(View.INVISIBLE);
            this.activity.timeSpinner.setVisibility(View.INVISIBLE);
            this.activity.timeText.setVisibility(View.INVISIBLE);
        }
    }
}
