/*
 * Fragment that only inflates `fragment_plant_list_v2` and adds no bindings or behaviour of its
 * own.
 */
package br.com.pelretra.solar2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.pelretra.solar2.R;

public class PlantListV2Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing `false` returns the inflated view without attaching it to `container`; the
        // fragment manager attaches it.
        return inflater.inflate(R.layout.fragment_plant_list_v2, container, false);
    }

}
