/*
 * Shows a screen of product images and opens each one's fixed web or store address when it is
 * tapped. onCreate binds all eight image views to this activity as their click listener. onClick
 * maps the tapped view's id to its address, and openLink hands that address to whichever app can
 * view it.
 */
package com.group.identme.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.group.identme.R;

public class ProductListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These fields are read only in onCreate, to attach the click listener to each image.
     */
    ImageView iv_core, iv_planner, iv_devere_investment, iv_atom, iv_vault, iv_notarise,iv_crypto,iv_catalyst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        iv_core = (ImageView) findViewById(R.id.iv_core);
        iv_core.setOnClickListener(this);

        iv_planner = (ImageView) findViewById(R.id.iv_planner);
        iv_planner.setOnClickListener(this);

        iv_atom = (ImageView) findViewById(R.id.iv_atom);
        iv_atom.setOnClickListener(this);

        iv_catalyst = (ImageView) findViewById(R.id.iv_catalyst);
        iv_catalyst.setOnClickListener(this);

        iv_devere_investment = (ImageView) findViewById(R.id.iv_devere_investment);
        iv_devere_investment.setOnClickListener(this);

        iv_vault = (ImageView) findViewById(R.id.iv_vault);
        iv_vault.setOnClickListener(this);

        iv_crypto = (ImageView) findViewById(R.id.iv_crypto);
        iv_crypto.setOnClickListener(this);

        iv_notarise = (ImageView) findViewById(R.id.iv_notarise);
        iv_notarise.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids that are not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_core:
                openLink("https://play.google.com/store/apps/details?id=com.example.coreapp");
                break;
            case R.id.iv_planner:
                openLink("https://play.google.com/store/apps/details?id=com.example.dep");
                break;
            case R.id.iv_atom:
                openLink("https://play.google.com/store/apps/details?id=com.example.advisor&hl=es");
                break;
            case R.id.iv_catalyst:
                openLink("https://play.google.com/store/apps/details?id=com.example.savingsapp");
                break;
            case R.id.iv_devere_investment:
                openLink("https://play.google.com/store/apps/details?id=com.example.dip");
                break;
            case R.id.iv_notarise:
                openLink("https://sign.example/partner");
                break;
            case R.id.iv_vault:
                openLink("https://play.google.com/store/apps/details?id=com.example&hl=en");
                break;
            case R.id.iv_crypto:
                openLink("https://play.google.com/store/apps/details?id=com.example.dcx&hl=en");
                break;
            default:
                break;
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the parsed address. If no installed app can handle it,
     * startActivity throws, and the exception's message is shown as a short toast instead of
     * ending the activity.
     */
    public void openLink(String url){
        try {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
