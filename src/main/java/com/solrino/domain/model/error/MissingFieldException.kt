/*
 * Exception whose only payload is the reason message passed to Exception.
 */
package com.solrino.domain.model.error

class MissingFieldException(reason: String) : Exception(reason)
