/*
 * Shows a note screen whose only wired control is a back button that closes it; views are looked
 * up once per id and kept in a map.
 */
package com.lansarex.kingm.activity;

import android.os.Bundle;
import android.view.View;

import com.lansarex.kingm.R;
import com.lansarex.kingm.base.BaseActivity;

import java.util.HashMap;

public final class SkinNoteActivity extends BaseActivity {
    // Views already looked up, keyed by view id
    public HashMap viewCache;

    public SkinNoteActivity() {
        // The layout id comes from a different package's R class, while the view ids below use
        // this app's R.
        super(com.yuna.shooter.R.layout.activity_exchange_note);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this._$_findCachedViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SkinNoteActivity.this.finish();
            }
        });
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created lazily on the first lookup.
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A missing id stores null, which reads back as a miss, so it is looked up again on each
        // call.
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // After clearing, every later lookup calls findViewById again.
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
