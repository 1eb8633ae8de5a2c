/*
 * Supplies the two pages of a question pager: page 0 is a MyQuestionfragment and page 1 a
 * CommonQuestionfragment.
 */
package br.com.pelretra.solar2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.pelretra.solar2.fragment.CommonQuestionfragment;
import br.com.pelretra.solar2.fragment.MyQuestionfragment;

public class QuestionFragmentAdapter extends FragmentPagerAdapter {


    public QuestionFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MyQuestionfragment();
            case 1:
                return new CommonQuestionfragment();
            // Out-of-range positions also get a new MyQuestionfragment instead of null, so getItem
            // always returns a fragment.
            default:
                return new MyQuestionfragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem, because the pager only asks for positions 0 up to this
        // count minus 1.
        return 2;
    }
}
