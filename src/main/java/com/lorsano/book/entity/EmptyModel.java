/*
 * A class with no fields or methods; an instance carries no data.
 */
package com.lorsano.book.entity;

public class EmptyModel {
}
