/*
 * Field-free GlobalAction object; all callers get the same instance.
 */
package com.solrino.presentation.model.action

object StopBeaconDetection : GlobalAction()
