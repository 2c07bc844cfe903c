/*
 * Checks DataBinderMapperImpl.b with a root inflated from raw_counter. Given the raw_counter id,
 * it must return a SummaryBinding over that same root. Given the popup_counter_add id, it must
 * throw IllegalArgumentException.
 */
package com.meldalio.counter;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.SummaryBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private View inflateRawCounter() {
        // With a null parent, inflate returns the layout's own root, unattached, which is the view
        // the binding must wrap.
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.raw_counter, null);
    }

    @Test
    public void bindsLayoutWhoseTagMatches() {
        View root = inflateRawCounter();

        ViewDataBinding binding = mapper.b(root, R.layout.raw_counter);

        assertTrue(binding instanceof SummaryBinding);
        assertSame(root, binding.getRoot());
    }

    @Test
    public void refusesRootWithAnotherLayoutsTag() {
        View root = inflateRawCounter();

        assertThrows(IllegalArgumentException.class, () -> mapper.b(root, R.layout.popup_counter_add));
    }
}
