/*
 * Declares a class without fields, distinguishable only by its type.
 */
package com.example.videodating.event

class DynamicChangedEvent
