/*
 * Model class with no fields or methods of its own.
 */
package com.calnedex.fuzhu.model;

public class Ysp {
}
