package com.solralix.carersgarden.model
