/*
 * Shows the guide images in a ViewPager2 through GuildAdapter. A page callback shows the start
 * button on the last page only. Tapping the button opens login and closes the guide.
 */
package com.privevan.yc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.privevan.yc.R;
import com.privevan.yc.adapter.GuildAdapter;

/**
 * The guide pages shown once after the user agreed on first launch; the button on the last page
 * leads to login.
 */
public class GuildActivity extends AppCompatActivity {

    /**
     * Page order follows this array; its length also decides which page counts as last.
     */
    private static final int[] PHOTOS = {R.drawable.guild_1, R.drawable.guild_2, R.drawable.guild_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild);
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        View tvStart = findViewById(R.id.tvStart);
        viewPager.setAdapter(new GuildAdapter(PHOTOS));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // With 3 photos, only position 2 makes the button VISIBLE; swiping back to
                // positions 0 or 1 hides it again with GONE.
                tvStart.setVisibility(position == PHOTOS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        tvStart.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            // Finishing the guide keeps back navigation from login from returning to it.
            finish();
        });
    }
}
