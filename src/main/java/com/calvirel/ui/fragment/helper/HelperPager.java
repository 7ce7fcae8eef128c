/*
 * Supplies help pages to a ViewPager, one HelperFragmentItem per map entry. getItem looks up the
 * model by position.
 */
package com.calvirel.ui.fragment.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calvirel.data.model.HelperModel;

import java.util.HashMap;

public class HelperPager extends FragmentPagerAdapter {



   /**
    * Keys act as page indices; for example, keys 0, 1 and 2 give three pages.
    */
   private HashMap<Integer, HelperModel> models = new HashMap<>();

   public HelperPager(FragmentManager fm) {
      super(fm);
   }

   @Override
   public Fragment getItem(int position) {
      return HelperFragmentItem.newInstance(models.get(position));
   }

   @Override
   public int getCount() {
      return models.size();
   }

   public void onDataChange(HashMap<Integer, HelperModel> models) {
      // A key already present gets its model replaced, and a new key adds a page to the count.
      this.models.putAll(models);
      notifyDataSetChanged();
   }
}
