/*
 * A sealed base type with no members, so its subclasses are fixed at compile time and when
 * expressions over it can be exhaustive.
 */
package io.dalnorio.rightcar.domain.models.courier.subscription.inner

sealed class CourierSubscriptionInnerSealed
