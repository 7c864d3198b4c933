package viewmodel

import aes.viewmodel.AesViewModel
import api.ApiService

/**
 * The view model the new-service screens (NewServiceForm2Activity, NewServiceRequestsListActivity)
 * ask for: the one view model under the name they use. What they call (requestNewService /
 * getPowerOutages, getMyNewRequests / getNicList) is in [AesViewModel].
 */
class ServicesViewModel(api: ApiService) : AesViewModel(api)
