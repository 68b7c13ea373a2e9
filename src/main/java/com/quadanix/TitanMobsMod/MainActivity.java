/*
 * Everything runs in onCreate: the three arrays are read once and captured by the click listener.
 * The adapter is built over the titles, so a row's position is also the index into the file and
 * image key arrays.
 */
package com.quadanix.TitanMobsMod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen: lists the mobs from resources. Picking one opens MobSelectActivity with that mob's
 * mod file name, title and image key, entries at the same index in the three arrays.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_mob_list);

        final String[] titles = getResources().getStringArray(R.array.mob_titles);
        // files and imageKeys must be at least as long as titles and in the same order; a shorter
        // array throws ArrayIndexOutOfBoundsException when a row past its end is tapped.
        final String[] files = getResources().getStringArray(R.array.mob_files);
        final String[] imageKeys = getResources().getStringArray(R.array.mob_image_keys);

        ListView mobList = findViewById(R.id.mob_list);
        mobList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        mobList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, MobSelectActivity.class);
                // The later screens read these same three keys, as in the tests'
                // Screens.mobIntent, so renaming a key here means renaming it there too.
                intent.putExtra("atr6lsdwssvv", files[position]);
                intent.putExtra("Gjo71mpqja6dlb3", titles[position]);
                intent.putExtra("q3fr22gktf7ymu", imageKeys[position]);
                startActivity(intent);
            }
        });
    }
}
