package com.example.app_advertise.AddUtils_1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.Parcebles_ads.Exit_ads;
import com.example.app_advertise.Banners.NativeAdsEXit;
import com.example.app_advertise.R;

/**
 * The exit question that back on ActivityStart opens. Yes and back set a Datas flag, on which
 * ActivityStart finishes when it resumes; No only closes the question.
 */
public class DialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dialog);
        // The exit ad is the custom view of the first entry whose enabled is "true", ignoring case.
        for (Exit_ads exit_ads : All_Banner_Data.exit_add_list) {
            if (exit_ads.getEnabled().equalsIgnoreCase("true")) {
                new NativeAdsEXit().showDialog(this, findViewById(R.id.rl_exit_ad), exit_ads.getView_id());
                break;
            }
        }
        findViewById(R.id.btn_yes).setOnClickListener(v -> {
            Datas.is_from_dialog_back = true;
            finish();
        });
        findViewById(R.id.btn_no).setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        Datas.is_from_back = true;
        finish();
    }
}
