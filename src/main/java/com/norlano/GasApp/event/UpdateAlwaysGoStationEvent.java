/*
 * Empty marker class; its type alone identifies the event, and it carries no data.
 */
package com.norlano.GasApp.event;

public class UpdateAlwaysGoStationEvent {
}
