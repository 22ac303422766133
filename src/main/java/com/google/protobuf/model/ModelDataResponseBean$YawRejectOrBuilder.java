/*
 * Declares read methods for a message with id, name and category-id strings, each with a
 * ByteString form, and a repeated Point2 list with list, count and indexed access.
 */
package com.google.protobuf.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ModelDataResponseBean$YawRejectOrBuilder extends MessageLiteOrBuilder {

    String getCategoryIds();

    ByteString getCategoryIdsBytes();

    String getId();

    ByteString getIdBytes();

    String getName();

    ByteString getNameBytes();

    Point2 getPoints(int i);

    int getPointsCount();

    List<Point2> getPointsList();
}
