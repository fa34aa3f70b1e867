/*
 * Keeps only Sku items eligible for the intro offer; elements of any other type make the cast
 * throw ClassCastException.
 */
package com.welvelix.ui.activity;

import java.util.function.Predicate;

import app.billing2.Sku;

public final class FreeTrialPredicate implements Predicate {

    @Override
    public final boolean test(Object item) {
        Sku sku = (Sku) item;
        return sku.isIntroEligible();
    }
}
