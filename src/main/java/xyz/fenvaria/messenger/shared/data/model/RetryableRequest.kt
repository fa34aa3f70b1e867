/*
 * Models a failed server request kept for a later retry, together with the SQL that creates its
 * table. The constructor takes the kind, the target id and the failure time, and the row id is set
 * apart.
 */
package xyz.fenvaria.messenger.shared.data.model

/**
 * A request to the server that failed and is tried again later: type 0 a message id, 1 a conversation id.
 */
class RetryableRequest(var type: Int, var dataId: Long, var errorTimestamp: Long) {
    /**
     * Starts at 0 because the constructor does not take it.
     */
    var id: Long = 0

    companion object {
        const val TABLE = "retryable_request"
        const val COLUMN_ID = "_id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_DATA_ID = "data_id"
        const val COLUMN_ERROR_TIMESTAMP = "error_timestamp"

        /**
         * Every column is not null, and "if not exists" lets this statement run again without
         * failing on an existing table.
         */
        const val CREATE = "create table if not exists $TABLE ($COLUMN_ID integer primary key, " +
            "$COLUMN_TYPE integer not null, $COLUMN_DATA_ID integer not null, $COLUMN_ERROR_TIMESTAMP integer not null)"
    }
}
