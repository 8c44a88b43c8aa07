package com.nordavel.powerlifecommon.gui;

import android.widget.CompoundButton;

final class PowerAccoutPayModeListener implements CompoundButton.OnCheckedChangeListener {
    
    final PowerAccoutActivity activity;

    PowerAccoutPayModeListener(PowerAccoutActivity powerAccoutActivity) {

        this.activity = powerAccoutActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        
        this.activity.smsSelected = this.activity.messageCheckBox.isChecked();
        
        this.activity.phoneInput.setText(this.activity.mobile);       
        this.activity.mobile = "";

        String str1 = this.activity.emailInput.getText().toString().trim();
        String str2 = this.activity.emailInput2.getText().toString().trim();

        if (this.activity.messageCheckBox.isChecked()) {
            
            this.activity.phoneText.setVisibility(0);
            this.activity.phoneInput.setVisibility(0);
            this.activity.timeSpinner.setVisibility(0);
            this.activity.timeText.setVisibility(0);
            this.activity.emailText2.setVisibility(4);
            this.activity.emailInput2.setVisibility(4);
            
            if (this.activity.emailCheck.isChecked()) {
                
                this.activity.emailText.setVisibility(0);
                this.activity.emailInput.setVisibility(0);
                this.activity.emailInput.setText(str2);
            }

        } else {
            
            if (this.activity.emailCheck.isChecked()) {             
                this.activity.emailText2.setVisibility(0);
                this.activity.emailInput2.setVisibility(0);
                this.activity.emailInput2.setText(str1);
                this.activity.emailText.setVisibility(4);
                this.activity.emailInput.setVisibility(4);
            }
            
            this.activity.phoneText.setVisibility(4);
            this.activity.phoneInput.setVisibility(4);
            this.activity.timeSpinner.setVisibility(4);
            this.activity.timeText.setVisibility(4);
        }
    }
}
