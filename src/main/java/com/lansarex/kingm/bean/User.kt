/*
 * A user's fixed id and a gold balance that can change.
 */
package com.lansarex.kingm.bean

class User(val id: Int, var gold: Int)
