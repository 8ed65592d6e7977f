/*
 * Reports whether a bought subscription is active, as the view model's use case answers.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

internal class SubscriptionBoughtActiveLoader(
    private val model: ConstructorRentalObjectInfoViewModel
) {

    suspend operator fun invoke(): Boolean = model.useCase.isSubscriptionBoughtActive()
}
