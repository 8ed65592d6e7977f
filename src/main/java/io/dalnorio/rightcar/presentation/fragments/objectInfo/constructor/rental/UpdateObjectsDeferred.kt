/*
 * Applies a loaded object list to the rental view model's state: the add-more flag is set at once,
 * while title and selection updates wait for the constructor setups to arrive.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo

internal class UpdateObjectsDeferred(
    private val viewModel: ConstructorRentalObjectInfoViewModel,
    private val isCanAddMoreObjects: Boolean,
    private val myObjects: List<ObjectInfo>,
) {

    fun execute() {
        viewModel.stateManager.setIsCanAddMoreObjects(isCanAddMoreObjects)
        // Objects with a null or blank type are left out of the setup request, yet all objects
        // still reach both updates.
        viewModel.getConstructorSetup(myObjects.mapNotNull { if (it.type.isNullOrBlank()) null else it.type }) { constructorSetups ->
            viewModel.stateManager.updateMultiRentTitleList(myObjects, constructorSetups)
            viewModel.stateManager.updateSelectedObjectView(myObjects)
        }
    }
}
