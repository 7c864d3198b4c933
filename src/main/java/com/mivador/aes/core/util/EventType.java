/*
 * Names the event kinds used across the app: fragment navigation, menu changes, results, messages,
 * tour steps and date changes.
 */
package com.mivador.aes.core.util;

public enum EventType {
  FRAGMENT_CHANGE,
  FRAGMENT_BACK_REQUEST,
  MENU_MODULE_CHANGE,
  SUCCESS_RESULT,
  ERROR_RESULT,
  MSG_SUCCESS,
  MSG_ERROR,
  MSG_INFO,
  MSG_WARNING,
  TOUR_CONTINUE,
  DATE_CHANGE,
}
