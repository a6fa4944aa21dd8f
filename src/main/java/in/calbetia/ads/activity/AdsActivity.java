/*
 * Full-screen list of ads from the application's AdManager, shown through AdAdapter in a shuffled
 * order. init must run before the adapter is set, because it finds the RecyclerView and gives it a
 * layout manager. The close button and the back key both finish the activity.
 */
package in.calbetia.ads.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valtemex.photocamera.R;
import valtemex.photocamera.appmanage.MApplication;

import in.calbetia.ads.adapter.AdAdapter;
import in.calbetia.ads.model.AdManager;
import in.calbetia.ads.model.AdResponse;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AdsActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        init();
        AdManager adManager = ((MApplication) getApplication()).getAdManager();
        List<AdResponse.Ad> listAd = adManager.getAds();
        if (listAd != null){
            // Shuffles the returned list in place, so the order changes each time the screen
            // opens; when getAds returns null, no adapter is set and the list stays empty.
            Collections.shuffle(listAd, new Random());
            recyclerView.setAdapter(new AdAdapter(this, listAd));
        }

    }

    private void init() {
        findViewById(R.id.btn_close).setOnClickListener(AdsActivity.this);
        recyclerView =  findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
    @Override
    public void onBackPressed() {
       // finish is called before the default back handling, and both close this activity.
       finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // btn_close is the only view given this listener.
        finish();
    }
}
