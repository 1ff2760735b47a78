/*
 * Empty event type with no data; OilConsumeFragment's @Subscribe method refetches fuel statistics
 * when handed one.
 */
package com.norlano.GasApp.event;

public class OilConsumeRefreshEvent {
}
